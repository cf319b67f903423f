/*
 * Only declares the two bounds and isEmpty; implementers define how emptiness relates to them.
 */
package unnamed

/** A closed range of comparable values, from [start] to [endInclusive]. */
interface CharRangeBound<T : Comparable<T>> {
    val start: T
    val endInclusive: T

    fun isEmpty(): Boolean
}
