/*
 * An abstract base holding a four-slot int bounds array plus start and end indices, both
 * initialised to -1.
 */
package unnamed

abstract class RangeSelection {
    private val bounds = IntArray(4)

    private var start = -1

    private var end = -1
}
