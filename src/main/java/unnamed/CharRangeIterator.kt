/*
 * Iterates a Char range forward or backward by step using Int character codes; last is the
 * stopping point, and hasNextValue records whether it is still to be returned.
 */
package unnamed

import java.util.NoSuchElementException

class CharRangeIterator(first: Char, last: Char, private val step: Int) : CharIterator() {
    private val last = last.toInt()
    private var hasNextValue = if (step > 0) first <= last else first >= last
    /**
     * When the range is empty, nextValue starts at last, so the first nextChar finds last with
     * hasNextValue false and throws.
     */
    private var nextValue = if (hasNextValue) first.toInt() else this.last

    override fun hasNext(): Boolean {
        return hasNextValue
    }

    override fun nextChar(): Char {
        val value = nextValue
        // Example: 'a' to 'c' with step 1 returns codes 97, 98, 99, and a fourth call throws.
        if (value == last) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        } else {
            nextValue += step
        }
        return value.toChar()
    }
}
