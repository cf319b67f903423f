/*
 * Base for ViewBinding fragments: onCreateView takes the binding that the subclass builds and
 * returns its root, then onViewCreated runs initView before initData. Each onResume ends in
 * onPageShown and each onPause in onPageHidden. startEntryAnimation runs only once, on the first
 * resume, just before that resume's onPageShown.
 */
package com.xm.wifi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding 页面的基类：建好 binding 后 initView、initData；
 * 第一次可见时播放进入动画，之后每次可见/不可见回调 onPageShown/onPageHidden
 */
public abstract class BaseBindingFragment<B extends ViewBinding> extends Fragment {

    /**
     * Set in onCreateView and never cleared in this class, so subclasses can use it from initView
     * onward.
     */
    protected B binding;
    /**
     * Turns true on the first onResume and stays true for this instance, so coming back to the
     * page never replays the animation.
     */
    private boolean entered;

    protected abstract B createBinding(@NonNull LayoutInflater inflater, ViewGroup parent);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onPageShown();

    public abstract void onPageHidden();

    /**
     * 页面第一次可见时的进入动画
     */
    public void startEntryAnimation() {
    }

    /**
     * @return 是否已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The owner sets the scope: the activity gives one shared instance per class to all its
     * fragments, while this fragment gets an instance of its own.
     */
    protected <T extends ViewModel> T provideViewModel(ViewModelStoreOwner owner, Class<T> modelClass) {
        return new ViewModelProvider(owner).get(modelClass);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createBinding should not attach its root to the parent, because the returned view is
        // added to the container by the fragment framework.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!entered) {
            entered = true;
            startEntryAnimation();
        }
        onPageShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageHidden();
    }
}
