/*
 * Base type whose subclasses supply the Random that the app draws from.
 */
package unnamed

import kotlin.random.Random

/** Hands out the random source that the app draws from. */
abstract class RandomProvider {
    abstract fun getRandom(): Random
}
