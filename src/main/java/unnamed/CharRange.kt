package unnamed

class CharRange(override val start: Char, override val endInclusive: Char) : CharProgression(start, endInclusive, 1), CharRangeBound<Char> {
    /**
     * Checks if this range is empty.
     *
     * @return `true` if the start of this range is greater than the end. `false` otherwise.
     */
    override fun isEmpty(): Boolean = start > endInclusive

    override fun equals(other: Any?): Boolean =
            other is CharRange && (isEmpty() && other.isEmpty() ||
                    start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * start.toInt() + endInclusive.toInt())

    override fun toString(): String =
            "$start..$endInclusive"

    public companion object {
        /** An empty range of values of type Char. */
        public val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }
}
