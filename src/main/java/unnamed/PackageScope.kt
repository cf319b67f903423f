package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.oo0o0ooo
import kotlin.reflect.jvm.internal.impl.name.o0O0o0oO
import kotlin.reflect.jvm.internal.impl.name.oOoo0OO0
import kotlin.reflect.jvm.internal.impl.name.ooO0o0oO

interface PackageScope {

    fun containsFunction(packageFqName: ooO0o0oO, name: oOoo0OO0): Boolean

    fun getFunctions(packageFqName: ooO0o0oO): Collection<oo0o0ooo>

    fun getClassifier(internalName: o0O0o0oO): oo0o0ooo?

}
