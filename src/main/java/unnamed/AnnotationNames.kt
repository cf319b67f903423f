/*
 * Exposes, as an FqName, the annotation name that kotlin-reflect's internal
 * PlatformDependentDeclarationFilterKt holds; it is read afresh on every call.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilterKt
import kotlin.reflect.jvm.internal.impl.name.FqName

object AnnotationNames {

    /** The annotation that hides a function from [VisibilityChecker.NonAnnotatedVisibility]. */
    fun getHiddenAnnotationName(): FqName = PlatformDependentDeclarationFilterKt.getPLATFORM_DEPENDENT_ANNOTATION_FQ_NAME()
}
