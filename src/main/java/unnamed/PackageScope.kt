/*
 * A lookup contract over package contents. It tests whether a named function exists in a package,
 * lists descriptors for a package, and resolves a class id to a descriptor, returning null when
 * nothing resolves.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.FqName

interface PackageScope {

    fun containsFunction(packageFqName: FqName, name: Name): Boolean

    fun getFunctions(packageFqName: FqName): Collection<ClassDescriptor>

    fun getClassifier(internalName: ClassId): ClassDescriptor?

}
