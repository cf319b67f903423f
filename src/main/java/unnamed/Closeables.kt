/*
 * Closes a possibly null resource after a block. If the block already failed, any close error is
 * added to that error as suppressed rather than replacing it.
 */
package unnamed

@SinceKotlin("1.2")
@PublishedApi
internal fun AutoCloseable?.closeFinally(cause: Throwable?) {
    when {
        this == null -> {}
        cause == null -> close()
        else ->
            try {
                close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
    }
}
