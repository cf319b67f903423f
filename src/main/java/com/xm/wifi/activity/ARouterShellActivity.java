/*
 * Shell activity that shows a Fragment found through an ARouter path passed in EXTRA_PATH. The
 * container view is created in code with a generated id, and the id is saved across recreation so
 * a restored fragment finds its container again. After a restore, the fragment the FragmentManager
 * brought back is reused. Otherwise the path is resolved, and the activity finishes when the
 * result is not a Fragment. Back presses go to a BaseBindingFragment first.
 */
package com.xm.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.fragment.BaseBindingFragment;

/**
 * 壳页面：按 ARouter 路径取出 Fragment 放进来显示
 */
public class ARouterShellActivity extends AppCompatActivity {

    public static final String EXTRA_PATH = "path";

    /**
     * 当前页面的来源，供打点使用
     */
    public static String pageSource = "";

    private static final String KEY_CONTAINER_ID = "container_id";

    private Fragment fragment;

    private int containerId;

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, ARouterShellActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        // Starting from a context that is not an Activity, such as the application, needs a new
        // task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The FragmentManager puts restored fragments back into the container id they had before,
        // and a freshly generated id would not match it.
        containerId = savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTAINER_ID)
                ? savedInstanceState.getInt(KEY_CONTAINER_ID) : View.generateViewId();
        container.setId(containerId);
        setContentView(container);
        // By this point super.onCreate has already restored the fragment, so adding another one
        // would put two in the container.
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentById(containerId);
            if (fragment != null) {
                return;
            }
        }
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // Navigation returns the object registered for the path. A null path, or a route that is
        // not a Fragment (for example an activity), closes the shell.
        Object target = path == null ? null : ARouter.getInstance().build(path).navigation(this);
        if (!(target instanceof Fragment)) {
            finish();
            return;
        }
        fragment = (Fragment) target;
        // commitNow runs the transaction at once, so the fragment is attached when onCreate
        // returns.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitNow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance, and true from it consumes the press.
        if (fragment instanceof BaseBindingFragment && ((BaseBindingFragment<?>) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
