/*
 * A Random subclass that draws every bit from Random.Default.
 */
package unnamed

import kotlin.random.Random

/** The default random source: Kotlin's. */
class DefaultRandom : Random() {
    override fun nextBits(bitCount: Int): Int = Random.Default.nextBits(bitCount)
}
