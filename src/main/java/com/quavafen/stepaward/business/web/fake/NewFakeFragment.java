/*
 * Shows a URL in a SceneSdkWebView with NewFakeWebInterface attached. It forwards resume, pause
 * and view teardown to the web view.
 */
package com.quavafen.stepaward.business.web.fake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.R;
import com.xm.ark.adcore.web.SceneSdkWebView;

/**
 * 主页签里的网页：与 FakeCommonWebActivity 一样挂上 NewFakeWebInterface
 */
public class NewFakeFragment extends Fragment {

    private String url;
    private SceneSdkWebView webView;

    /**
     * Must be called before the view is created, because onCreateView loads whatever url holds at
     * that moment.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a SceneSdkWebView, or this cast throws.
        webView = (SceneSdkWebView) inflater.inflate(R.layout.scenesdk_web_view, container, false);
        webView.initWebViewInterface();
        // Given the application context, so the interface holds no reference to the activity.
        webView.addJavascriptInterface(new NewFakeWebInterface(requireContext().getApplicationContext()));
        webView.loadWebUrl(url, true);
        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
            // Cleared so that a resume or pause after the view is gone skips the destroyed web
            // view.
            webView = null;
        }
    }
}
