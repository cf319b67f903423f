/*
 * Four static getters each pick one of two string literals according to
 * BucketStateChecker.checkBucketA(), pass that literal through StringDecoder.decode and return the
 * result.
 */
package unnamed

import com.quavafen.stepaward.base.utils.BucketStateChecker
import com.obraren.step_obraren.StringDecoder
import kotlin.jvm.JvmStatic

object Labels {

    @JvmStatic
    fun getEmptyLabel(): String {
        // The bucket check runs on every call and is not cached, so the result follows the current
        // bucket state.
        val label = StringDecoder.decode(if (BucketStateChecker.checkBucketA()) "" else "")
        for (i in 0 until 10) {
        }
        return label
    }

    @JvmStatic
    fun getCinemaLabel(): String {
        val label = StringDecoder.decode(if (BucketStateChecker.checkBucketA()) "" else "")
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return label
    }

    @JvmStatic
    fun getLunchLabel(): String {
        val label = StringDecoder.decode(if (BucketStateChecker.checkBucketA()) "" else "")
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
        return label
    }

    @JvmStatic
    fun getKfcLabel(): String {
        val label = StringDecoder.decode(if (BucketStateChecker.checkBucketA()) "" else "")
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return label
    }

}
