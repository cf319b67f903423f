// getProgressionLastElement is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.internal.getProgressionLastElement

/**
 * Char sequence from start toward endInclusive in increments of step; iteration walks first to
 * last with CharRangeIterator.
 */
public open class CharProgression(start: Char, endInclusive: Char, private val step: Int) : Iterable<Char>, ProgressionBase {
    init {
        if (step == 0) {
            throw IllegalArgumentException("Step must be non-zero.")
        }
        // Negating Int.MIN_VALUE overflows back to itself, so such a step could not be reversed.
        if (step == Int.MIN_VALUE) {
            throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
        }
    }

    public val first: Char = start
    /**
     * last is the final char actually reached: 'a' to 'e' with step 3 visits codes 97 and 100, so
     * last is 'd'.
     */
    public val last: Char = getProgressionLastElement(start.code, endInclusive.code, step).toChar()


    override fun iterator(): CharIterator {
        return CharRangeIterator(first, last, step)
    }
    public companion object
}
