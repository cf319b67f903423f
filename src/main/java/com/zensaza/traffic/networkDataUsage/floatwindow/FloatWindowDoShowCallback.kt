/*
 * Takes three ints and passes the third, finishCoordinate, as progress to the float view held by
 * FloatWindowManager, after reading that view's position on screen.
 */
package com.zensaza.traffic.networkDataUsage.floatwindow

import com.zensaza.traffic.networkDataUsage.widgets.FloatWindowView
import com.obraren.step_obraren.StringDecoder

class FloatWindowDoShowCallback : (Int, Int, Int) -> Unit {
    companion object {
        /**
         * A single shared instance is enough because the class holds no state.
         */
        val instance = FloatWindowDoShowCallback()
    }

    /**
     * The progress update is skipped when no view exists or when the view is not a
     * FloatWindowView.
     */
    override fun invoke(startNetSpeed: Int, startCoordinate: Int, finishCoordinate: Int) {
        StringDecoder.decode("")
        val speedMessage = StringDecoder.decode("") +
                startNetSpeed +
                StringDecoder.decode("") +
                startCoordinate +
                StringDecoder.decode("") +
                finishCoordinate

        //获取悬浮球组件
        val location = IntArray(2)//x,y
        // The location stays at 0,0 when no view has been shown yet.
        FloatWindowManager.getFloatView()?.apply {
            getLocationOnScreen(location)
        }
        StringDecoder.decode("")
        val locationMessage =
            StringDecoder.decode("") + location[0] + StringDecoder.decode("") + location[1]
        //更新悬浮球视图
        (FloatWindowManager.getFloatView() as? FloatWindowView)?.updateProgress(
            finishCoordinate
        )
    }

}
