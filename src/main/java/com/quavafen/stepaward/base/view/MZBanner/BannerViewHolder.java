package com.quavafen.stepaward.base.view.MZBanner;

import android.content.Context;
import android.view.View;

/**
 * <p>描述：轮播图的ViewHolder</p>
 *
 * 传入的泛型为数据的model<br>
 */
public interface BannerViewHolder<T> {
    /**
     *  创建View
     * @param context 上下文
     * @return 返回根布局
     */
    View createView(Context context);

    /**
     *  当绑定数据时回调
     * @param context 上下文
     * @param position 当前页位置
     * @param data 当前页的数据model
     */
    void onBind(Context context, int position, T data);
}
