/*
 * Wraps a java.lang.annotation.Annotation as a Kotlin reflection SourceElement, carrying only the
 * annotation and reporting no containing source file.
 */
package unnamed

import java.lang.annotation.Annotation
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

internal class AnnotationSourceElement(annotation: Annotation) : SourceElement {
    val annotation: Annotation = annotation
    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE
}
