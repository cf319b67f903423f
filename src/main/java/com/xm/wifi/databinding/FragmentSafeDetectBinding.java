/*
 * Holds typed references to the views of the fragment_safe_detect layout, whose root is a
 * FrameLayout. inflate inflates the layout without attaching it, adds it to the parent when asked,
 * and passes the root to bind. bind finds each child by id once, so callers use the final fields
 * instead of repeated findViewById calls. The private constructor means instances come only from
 * bind or inflate.
 */
package com.xm.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xm.wifi.R;

/**
 * View binding of layout/fragment_safe_detect.xml (the class that the ViewBinding generator writes for it).
 */
public final class FragmentSafeDetectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivHaloInner;

    @NonNull
    public final ImageView ivHaloOuter;

    @NonNull
    public final LinearLayout layoutDetectPanel;

    @NonNull
    public final LinearLayout layoutIntro;

    @NonNull
    public final LinearLayout layoutResult;

    @NonNull
    public final FrameLayout layoutScanAnim;

    @NonNull
    public final LinearLayout layoutWaiting;

    @NonNull
    public final LinearLayout layoutWifiInfo;

    @NonNull
    public final FrameLayout flAdContainer;

    @NonNull
    public final RecyclerView rvDetectList;

    @NonNull
    public final TextView tvDetectingItem;

    private FragmentSafeDetectBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivHaloInner,
            @NonNull ImageView ivHaloOuter,
            @NonNull LinearLayout layoutDetectPanel,
            @NonNull LinearLayout layoutIntro,
            @NonNull LinearLayout layoutResult,
            @NonNull FrameLayout layoutScanAnim,
            @NonNull LinearLayout layoutWaiting,
            @NonNull LinearLayout layoutWifiInfo,
            @NonNull FrameLayout flAdContainer,
            @NonNull RecyclerView rvDetectList,
            @NonNull TextView tvDetectingItem) {
        this.rootView = rootView;
        this.ivHaloInner = ivHaloInner;
        this.ivHaloOuter = ivHaloOuter;
        this.layoutDetectPanel = layoutDetectPanel;
        this.layoutIntro = layoutIntro;
        this.layoutResult = layoutResult;
        this.layoutScanAnim = layoutScanAnim;
        this.layoutWaiting = layoutWaiting;
        this.layoutWifiInfo = layoutWifiInfo;
        this.flAdContainer = flAdContainer;
        this.rvDetectList = rvDetectList;
        this.tvDetectingItem = tvDetectingItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSafeDetectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root element are not applied,
        // because there is no parent to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSafeDetectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false always returns the layout root itself and never the parent, which bind
        // needs for its cast. Attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_safe_detect, parent, false);
        // attachToParent set to true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSafeDetectBinding bind(@NonNull View view) {
        // The view must be the root of this layout. Any other view type fails this cast.
        FrameLayout rootView = (FrameLayout) view;
        // Each lookup searches the subtree under the root by id.
        ImageView ivHaloInner = rootView.findViewById(R.id.iv_halo_inner);
        ImageView ivHaloOuter = rootView.findViewById(R.id.iv_halo_outer);
        LinearLayout layoutDetectPanel = rootView.findViewById(R.id.layout_detect_panel);
        LinearLayout layoutIntro = rootView.findViewById(R.id.layout_intro);
        LinearLayout layoutResult = rootView.findViewById(R.id.layout_result);
        FrameLayout layoutScanAnim = rootView.findViewById(R.id.layout_scan_anim);
        LinearLayout layoutWaiting = rootView.findViewById(R.id.layout_waiting);
        LinearLayout layoutWifiInfo = rootView.findViewById(R.id.layout_wifi_info);
        FrameLayout flAdContainer = rootView.findViewById(R.id.fl_ad_container);
        RecyclerView rvDetectList = rootView.findViewById(R.id.rv_detect_list);
        TextView tvDetectingItem = rootView.findViewById(R.id.tv_detecting_item);
        // The arguments follow the constructor's parameter order.
        return new FragmentSafeDetectBinding(rootView, ivHaloInner, ivHaloOuter, layoutDetectPanel, layoutIntro, layoutResult, layoutScanAnim, layoutWaiting, layoutWifiInfo, flAdContainer, rvDetectList, tvDetectingItem);
    }
}
