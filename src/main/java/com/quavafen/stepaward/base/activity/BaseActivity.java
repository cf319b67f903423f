/*
 * Keeps ActivityStackManager's stack in step with the lifecycle of every activity that extends
 * this class.
 */
package com.quavafen.stepaward.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ActivityStackManager;

/**
 * 页面基类：创建时入栈，销毁时出栈（ActivityStackManager 由此取上一个页面的标题）
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Pops the activity before the superclass tears it down, which mirrors onCreate pushing it
        // after super.
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
