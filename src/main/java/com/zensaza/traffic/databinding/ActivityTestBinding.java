/*
 * Typed view holder for activity_test: a LinearLayout root with one FrameLayout, test_content,
 * found by id once. Both inflate overloads funnel into bind, and getRoot returns the cast root.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;

/**
 * View binding of layout/activity_test.xml (the class that the ViewBinding generator writes for it).
 */
public final class ActivityTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout testContent;

    private ActivityTestBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout testContent) {
        this.rootView = rootView;
        this.testContent = testContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the root is added to the parent only on request, so
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestBinding bind(@NonNull View view) {
        // Throws ClassCastException if the view handed in is not a LinearLayout.
        LinearLayout rootView = (LinearLayout) view;
        FrameLayout testContent = rootView.findViewById(R.id.test_content);
        return new ActivityTestBinding(rootView, testContent);
    }
}
