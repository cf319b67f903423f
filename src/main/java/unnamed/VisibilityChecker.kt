/*
 * Decides whether a function of a class counts as visible. AlwaysVisible accepts every function.
 * NonAnnotatedVisibility rejects any function carrying the hidden annotation whose name
 * AnnotationNames supplies.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface VisibilityChecker {
    fun isVisible(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean

    object AlwaysVisible : VisibilityChecker {
        override fun isVisible(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor) = true
    }

    /**
     * Visible only when the function does not carry the annotation given by [AnnotationNames].
     */
    object NonAnnotatedVisibility : VisibilityChecker {
        /**
         * Only the function's own annotations are checked; the class descriptor is not consulted.
         * A function therefore stays visible unless it is itself annotated.
         */
        override fun isVisible(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor) =
            !functionDescriptor.annotations.hasAnnotation(AnnotationNames.getHiddenAnnotationName())
    }
}
