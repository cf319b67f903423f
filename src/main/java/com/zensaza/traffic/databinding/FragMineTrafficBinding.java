/*
 * Typed view holder for frag_mine_traffic: four TextView entries (feedback, agreement, setting and
 * route) found by id once under a LinearLayout root. Callers reach them through the public fields;
 * both inflate overloads build the root and then call bind.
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

import com.zensaza.traffic.R;

/**
 * View binding of layout/frag_mine_traffic.xml (the class that the ViewBinding generator writes for it).
 */
public final class FragMineTrafficBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView feedbackEntry;

    @NonNull
    public final TextView agreementEntry;

    @NonNull
    public final TextView settingEntry;

    @NonNull
    public final TextView routeEntry;

    private FragMineTrafficBinding(@NonNull LinearLayout rootView,
            @NonNull TextView feedbackEntry,
            @NonNull TextView agreementEntry,
            @NonNull TextView settingEntry,
            @NonNull TextView routeEntry) {
        this.rootView = rootView;
        this.feedbackEntry = feedbackEntry;
        this.agreementEntry = agreementEntry;
        this.settingEntry = settingEntry;
        this.routeEntry = routeEntry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragMineTrafficBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragMineTrafficBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached and then added to the parent only if
        // attachToParent is true, which needs a non-null parent; without a parent the root's
        // layout_ attributes are not applied.
        View root = inflater.inflate(R.layout.frag_mine_traffic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragMineTrafficBinding bind(@NonNull View view) {
        // The cast throws ClassCastException for any other root type, so bind only fits this
        // layout.
        LinearLayout rootView = (LinearLayout) view;
        TextView feedbackEntry = rootView.findViewById(R.id.feedback_entry);
        TextView agreementEntry = rootView.findViewById(R.id.agreement_entry);
        TextView settingEntry = rootView.findViewById(R.id.setting_entry);
        TextView routeEntry = rootView.findViewById(R.id.route_entry);
        // The four lookups happen once, here; their order has to match the constructor's parameter
        // order.
        return new FragMineTrafficBinding(rootView, feedbackEntry, agreementEntry, settingEntry, routeEntry);
    }
}
