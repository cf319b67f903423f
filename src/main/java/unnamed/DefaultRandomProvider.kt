/*
 * A subclassable provider whose getRandom returns a new DefaultRandom on every call.
 */
package unnamed

import kotlin.random.Random

open class DefaultRandomProvider: RandomProvider() {

    override fun getRandom(): Random {
        return DefaultRandom()
    }
}
