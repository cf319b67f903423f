package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.o0000o
import kotlin.reflect.jvm.internal.impl.descriptors.oo0o0ooo

interface VisibilityChecker {
    fun isVisible(classDescriptor: oo0o0ooo, functionDescriptor: o0000o): Boolean

    object AlwaysVisible : VisibilityChecker {
        override fun isVisible(classDescriptor: oo0o0ooo, functionDescriptor: o0000o) = true
    }

    /**
     * Visible only when the function does not carry the annotation given by [AnnotationNames].
     */
    object NonAnnotatedVisibility : VisibilityChecker {
        override fun isVisible(classDescriptor: oo0o0ooo, functionDescriptor: o0000o) =
            !functionDescriptor.annotations.oO0O0Oo0(AnnotationNames.getHiddenAnnotationName())
    }
}
