/*
 * Holds direct references to the views of the speed-test screen so callers avoid repeated lookups.
 * An instance comes either from inflate, which builds the layout's view tree and then delegates to
 * bind, or from bind on a tree that already exists. bind looks up each child by id under a
 * LinearLayout root and hands all of them to the private constructor at once. Fields never change
 * after construction. getRoot returns the root that the caller attaches or displays.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zensaza.traffic.view.SpeedLineChart;
import com.zensaza.traffic.view.SpeedPanel;

import com.zensaza.traffic.R;

/**
 * View binding of layout/fragment_test_flow_speed.xml (the class that the ViewBinding generator writes for it).
 */
public final class FragmentTestFlowSpeedBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is private and exposed only through getRoot, which narrows the
     * ViewBinding return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SpeedPanel speedDashboard;

    @NonNull
    public final TextView tvCurrentSpeed;

    @NonNull
    public final TextView tvDownloadSpeed;

    @NonNull
    public final TextView tvUploadSpeed;

    @NonNull
    public final TextView tvBandwidth;

    @NonNull
    public final TextView tvNetType;

    @NonNull
    public final TextView tvResult;

    /**
     * SpeedLineChart that draws the download and upload curves. Feed it with setData, which copies
     * both lists and redraws.
     */
    @NonNull
    public final SpeedLineChart speedChart;

    @NonNull
    public final TextView tvStartTest;

    @NonNull
    public final TextView coverageMapEntry;

    @NonNull
    public final TextView nearbySpeedEntry;

    /**
     * Private so that instances come only from bind, which takes every field from the same root
     * tree.
     */
    private FragmentTestFlowSpeedBinding(@NonNull LinearLayout rootView,
            @NonNull SpeedPanel speedDashboard,
            @NonNull TextView tvCurrentSpeed,
            @NonNull TextView tvDownloadSpeed,
            @NonNull TextView tvUploadSpeed,
            @NonNull TextView tvBandwidth,
            @NonNull TextView tvNetType,
            @NonNull TextView tvResult,
            @NonNull SpeedLineChart speedChart,
            @NonNull TextView tvStartTest,
            @NonNull TextView coverageMapEntry,
            @NonNull TextView nearbySpeedEntry) {
        this.rootView = rootView;
        this.speedDashboard = speedDashboard;
        this.tvCurrentSpeed = tvCurrentSpeed;
        this.tvDownloadSpeed = tvDownloadSpeed;
        this.tvUploadSpeed = tvUploadSpeed;
        this.tvBandwidth = tvBandwidth;
        this.tvNetType = tvNetType;
        this.tvResult = tvResult;
        this.speedChart = speedChart;
        this.tvStartTest = tvStartTest;
        this.coverageMapEntry = coverageMapEntry;
        this.nearbySpeedEntry = nearbySpeedEntry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that inflates without a parent. The root therefore gets no container
     * LayoutParams from its XML and stays unattached.
     */
    @NonNull
    public static FragmentTestFlowSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only so that the root's XML layout attributes become
     * LayoutParams for that parent, always with attach false. Attachment, when requested, happens
     * afterwards through addView. parent must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static FragmentTestFlowSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_test_flow_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * view must be the LinearLayout root of fragment_test_flow_speed; any other type fails the
     * cast with ClassCastException. findViewById searches the whole subtree, so each id may sit at
     * any depth. Whatever it returns for an id is what gets stored in that field.
     */
    @NonNull
    public static FragmentTestFlowSpeedBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        SpeedPanel speedDashboard = rootView.findViewById(R.id.speed_dashboard);
        TextView tvCurrentSpeed = rootView.findViewById(R.id.tv_current_speed);
        TextView tvDownloadSpeed = rootView.findViewById(R.id.tv_download_speed);
        TextView tvUploadSpeed = rootView.findViewById(R.id.tv_upload_speed);
        TextView tvBandwidth = rootView.findViewById(R.id.tv_bandwidth);
        TextView tvNetType = rootView.findViewById(R.id.tv_net_type);
        TextView tvResult = rootView.findViewById(R.id.tv_result);
        SpeedLineChart speedChart = rootView.findViewById(R.id.speed_chart);
        TextView tvStartTest = rootView.findViewById(R.id.tv_start_test);
        TextView coverageMapEntry = rootView.findViewById(R.id.coverage_map_entry);
        TextView nearbySpeedEntry = rootView.findViewById(R.id.nearby_speed_entry);
        return new FragmentTestFlowSpeedBinding(rootView, speedDashboard, tvCurrentSpeed, tvDownloadSpeed, tvUploadSpeed, tvBandwidth, tvNetType, tvResult, speedChart, tvStartTest, coverageMapEntry, nearbySpeedEntry);
    }
}
