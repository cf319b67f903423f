/*
 * Runs lazyLoad once per fragment instance, on its first onResume; later resumes skip it.
 */
package com.quavafen.stepaward.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * 页面基类：页面第一次可见（resume）时才加载数据
 */
public class BaseFragment extends Fragment {

    private boolean lazyLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            // The flag lives in the instance, so a recreated fragment loads again.
            lazyLoaded = true;
            lazyLoad();
        }
    }

    /**
     * 第一次可见时调用
     */
    public void lazyLoad() {
    }

    /**
     * 子类加载数据的入口
     */
    public void loadData() {
    }
}
