/*
 * Shows each NearbySpeedBean as a distance in metres and a speed in Mbps, using the list passed to
 * the constructor.
 */
package com.zensaza.traffic.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.NearbySpeedBean;

import java.util.List;

/**
 * 附近网速列表
 */
public class NearbySpeedAdapter extends BaseQuickAdapter<NearbySpeedBean, BaseViewHolder> {

    public NearbySpeedAdapter(List<NearbySpeedBean> data) {
        super(R.layout.item_nearby_speed, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NearbySpeedBean item) {
        holder.setText(R.id.tv_distance, item.getDistance() + "m");
        // The float is printed by string concatenation, so 128.4 shows "128.4Mbps" and 5 shows
        // "5.0Mbps".
        holder.setText(R.id.tv_speed, item.getSpeed() + "Mbps");
    }
}
