/*
 * Subclasses implement only createBinding, initView and initData, and the base calls them once per
 * onCreate, so bindingView is already set when either hook runs.
 */
package com.obraren.tool.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/** The base of the ViewBinding screens: makes the binding, shows its root, then initView() and initData(). */
public abstract class AbstractActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB bindingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView and the hooks, which all read bindingView; a null return
        // from createBinding makes getRoot throw.
        bindingView = createBinding(getLayoutInflater());
        setContentView(bindingView.getRoot());
        // initView runs before initData, so data loading can rely on views that are already set
        // up.
        initView();
        initData();
    }

    protected abstract VB createBinding(@NonNull LayoutInflater inflater);

    protected abstract void initView();

    protected abstract void initData();
}
