/*
 * Typed view holder for activity_course_setting: a back icon, four rows for minimum, maximum and
 * average speed and for the day, and a confirm text, all found by id under a LinearLayout root.
 * Each row has a LinearLayout field and a TextView field, each looked up by its own id; the
 * binding does not link the two. Both inflate overloads end in bind.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;

/**
 * View binding of layout/activity_course_setting.xml (the class that the ViewBinding generator writes for it).
 */
public final class ActivityCourseSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * Fields come in pairs, layout and text, and this pair for the minimum speed sets the pattern
     * that the maximum, average and day pairs follow.
     */
    @NonNull
    public final LinearLayout layoutMinSpeed;

    @NonNull
    public final TextView tvMinSpeed;

    @NonNull
    public final LinearLayout layoutMaxSpeed;

    @NonNull
    public final TextView tvMaxSpeed;

    @NonNull
    public final LinearLayout layoutAverageSpeed;

    @NonNull
    public final TextView tvAverageSpeed;

    @NonNull
    public final LinearLayout layoutDay;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Private, so bind is the only way to get an instance, and it passes the views in field order.
     */
    private ActivityCourseSettingBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull LinearLayout layoutMinSpeed,
            @NonNull TextView tvMinSpeed,
            @NonNull LinearLayout layoutMaxSpeed,
            @NonNull TextView tvMaxSpeed,
            @NonNull LinearLayout layoutAverageSpeed,
            @NonNull TextView tvAverageSpeed,
            @NonNull LinearLayout layoutDay,
            @NonNull TextView tvDay,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutMinSpeed = layoutMinSpeed;
        this.tvMinSpeed = tvMinSpeed;
        this.layoutMaxSpeed = layoutMaxSpeed;
        this.tvMaxSpeed = tvMaxSpeed;
        this.layoutAverageSpeed = layoutAverageSpeed;
        this.tvAverageSpeed = tvAverageSpeed;
        this.layoutDay = layoutDay;
        this.tvDay = tvDay;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCourseSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCourseSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added to the parent by hand only when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_course_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCourseSettingBinding bind(@NonNull View view) {
        // bind throws ClassCastException unless the view is a LinearLayout, so it only fits this
        // layout's root.
        LinearLayout rootView = (LinearLayout) view;
        ImageView ivBack = rootView.findViewById(R.id.iv_back);
        LinearLayout layoutMinSpeed = rootView.findViewById(R.id.layout_min_speed);
        TextView tvMinSpeed = rootView.findViewById(R.id.tv_min_speed);
        LinearLayout layoutMaxSpeed = rootView.findViewById(R.id.layout_max_speed);
        TextView tvMaxSpeed = rootView.findViewById(R.id.tv_max_speed);
        LinearLayout layoutAverageSpeed = rootView.findViewById(R.id.layout_average_speed);
        TextView tvAverageSpeed = rootView.findViewById(R.id.tv_average_speed);
        LinearLayout layoutDay = rootView.findViewById(R.id.layout_day);
        TextView tvDay = rootView.findViewById(R.id.tv_day);
        TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
        // The ten lookups run once, here, so later reads of the fields cost no search; the
        // argument order must match the constructor's parameters.
        return new ActivityCourseSettingBinding(rootView, ivBack, layoutMinSpeed, tvMinSpeed, layoutMaxSpeed, tvMaxSpeed, layoutAverageSpeed, tvAverageSpeed, layoutDay, tvDay, tvConfirm);
    }
}
