/*
 * Typed view holder for activity_application_control. bind casts the root to LinearLayout and
 * looks up the back button, edit text, list and add button by id, and both inflate methods end in
 * bind. Callers then reach the views through the public fields and the root through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;

/**
 * View binding of layout/activity_application_control.xml (the class that the ViewBinding generator writes for it).
 */
public final class ActivityApplicationControlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView btnAdd;

    private ActivityApplicationControlBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnBack,
            @NonNull TextView tvEdit,
            @NonNull RecyclerView rvList,
            @NonNull TextView btnAdd) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvEdit = tvEdit;
        this.rvList = rvList;
        this.btnAdd = btnAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityApplicationControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApplicationControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand, so attachToParent set to
        // true needs a non-null parent; inflating with no parent leaves the root's layout_
        // attributes unapplied.
        View root = inflater.inflate(R.layout.activity_application_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApplicationControlBinding bind(@NonNull View view) {
        // The cast throws ClassCastException for any view that is not a LinearLayout, so bind only
        // fits this layout's root.
        LinearLayout rootView = (LinearLayout) view;
        ImageView btnBack = rootView.findViewById(R.id.btn_back);
        TextView tvEdit = rootView.findViewById(R.id.tv_edit);
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        TextView btnAdd = rootView.findViewById(R.id.btn_add);
        // Each view is searched for once here; later access through the fields needs no further
        // lookup.
        return new ActivityApplicationControlBinding(rootView, btnBack, tvEdit, rvList, btnAdd);
    }
}
