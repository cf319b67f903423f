/*
 * Gives the tab an empty FrameLayout as its view. It keeps BaseFragment's lazyLoad, which runs
 * once on the first resume and does nothing here.
 */
package com.quavafen.stepaward.module.fuli.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * 动态福利页：首页动态福利 tab
 */
public class DynamicFuLiFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built in code from the inflater's context, with no layout file and no children.
        return new FrameLayout(inflater.getContext());
    }
}
