/*
 * Base for layout-id fragments: onCreateView inflates getLayoutId() without attaching it and keeps
 * the root. onViewCreated then marks the view as created, injects the route arguments and runs
 * initView, initWebView, initData and initListener in that order. findViewById searches only the
 * kept root.
 */
package com.xm.wifi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 页面碎片的基类：加载布局、注入路由参数后依次 initView、initWebView、initData、initListener
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set to true in onViewCreated before any init step runs, and nothing in this class sets it
     * back to false.
     */
    protected boolean isViewCreated;
    private View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    public abstract void initWebView();

    protected abstract void initData();

    protected abstract void initListener();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // the route's arguments (@Autowired fields), as an ARouter page takes them
        ARouter.getInstance().inject(this);
        // Injection comes first, so every init step already sees the injected field values.
        initView();
        initWebView();
        initData();
        initListener();
    }

    protected View findViewById(int id) {
        // Returns null instead of throwing while no view has been inflated yet.
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * @return 是否已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }
}
