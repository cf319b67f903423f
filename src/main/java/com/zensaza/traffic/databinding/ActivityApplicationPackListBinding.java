/*
 * Typed view holder for activity_application_pack_list: the back button, title text and list are
 * found once by id under a LinearLayout root. Both inflate overloads go through bind, and getRoot
 * hands back that root.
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
 * View binding of layout/activity_application_pack_list.xml (the class that the ViewBinding generator writes for it).
 */
public final class ActivityApplicationPackListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RecyclerView rvList;

    private ActivityApplicationPackListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnBack,
            @NonNull TextView tvTitle,
            @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityApplicationPackListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApplicationPackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, then added only if asked, so attachToParent set to true with
        // a null parent fails; the one-argument inflate never attaches.
        View root = inflater.inflate(R.layout.activity_application_pack_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApplicationPackListBinding bind(@NonNull View view) {
        // A root of any other view type makes this cast throw.
        LinearLayout rootView = (LinearLayout) view;
        ImageView btnBack = rootView.findViewById(R.id.btn_back);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        // All three lookups are done before construction, so the fields are final and set exactly
        // once.
        return new ActivityApplicationPackListBinding(rootView, btnBack, tvTitle, rvList);
    }
}
