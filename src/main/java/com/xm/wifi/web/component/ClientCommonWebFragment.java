/*
 * Fragment that hosts a web view for a routed URL, attaches a JavaScript bridge to it and pushes
 * bus messages into the page as scripts. initView looks up the web view and the top spacer,
 * initWebView adds the bridge interface and loads htmlUrl, and initListener subscribes to the bus.
 * The web view is paused and resumed from both the fragment lifecycle and the user-visible hint.
 * onDestroy releases the web view and the bridge interface and nulls both fields.
 */
package com.xm.wifi.web.component;

import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.web.WebViewUtils;
import com.xm.wifi.R;
import com.xm.wifi.fragment.BaseFragment;
import com.xm.wifi.web.BaseWebInterface;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.BaseMessage;
import com.obraren.tool.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShellWebUtils;
import unnamed.ValueHolder;

@Route(path = "/wifi/CommonWebViewFragment")
public class ClientCommonWebFragment extends BaseFragment {

    /**
     * Filled by router autowiring under the key htmlUrl when injection runs, and otherwise left
     * empty.
     */
    @Autowired(name = "htmlUrl")
    protected String htmlUrl = "";

    private SceneSdkWebView webView;
    private BaseWebInterface webInterface;

    /**
     * Scripts held for the next onResume, where each is evaluated in the page and the list is then
     * cleared.
     */
    private final List<String> pendingScripts = new ArrayList<>();



    @Override
    protected int getLayoutId() {
        return R.layout.override_sceneadsdk_sign_fuli_fragment;
    }

    private void subscribeEvents() {
        // This fragment is the subscriber, and each ValueHolder delivered on the bus is handed to
        // handleEvent.
        BaseMessage.subscribe(StringDecoder.decode(""), this, ValueHolder.class, valueHolder -> {
            handleEvent(valueHolder);
        });
    }

    private void handleEvent(ValueHolder valueHolder) {
        // Events that arrive before initView has found the web view, or after onDestroy, are
        // dropped.
        if (webView == null) {
            return;
        }

        String js = valueHolder.getValue();
        String id =  StringDecoder.decode("");
        // The raw value is wrapped by buildScript with a fixed name before it is evaluated in the
        // page.
        js = WebViewUtils.buildScript(StringDecoder.decode(""), js);
        ShellWebUtils.evaluateJavascript(webView.getWebView(), js);

    }


    @Override
    protected void initView() {
        String finalHtmlUrl = htmlUrl;
        finalHtmlUrl = StringDecoder.decode("") + finalHtmlUrl;
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
        View topSpace = findViewById(R.id.top_space);

        if (getActivity() != null) {
            // flags is a bit set, and clearing FLAG_FULLSCREEN (0x400) leaves it unchanged only
            // when that bit was already off; e.g. flags 0x400 gives 0x400 & ~0x400 = 0, which
            // differs from 0x400, so no space is reserved.
            int flag = getActivity().getWindow().getAttributes().flags;
            // Reserve status bar space only when the window is not fullscreen
            if ((flag & ~WindowManager.LayoutParams.FLAG_FULLSCREEN) == flag) {
                // The spacer is shown only when the URL contains a fixed marker, and its height
                // comes from DeviceInfoUtils.
                if (htmlUrl.contains(StringDecoder.decode(""))) {
                    topSpace.setVisibility(View.VISIBLE);
                    topSpace.getLayoutParams().height = DeviceInfoUtils.getReflectedDimensionSize(getContext());
                }
            }
        }
    }

    @Override
    public void initWebView() {
        // Does nothing when initView found no web view.
        if (webView != null) {
            // The bridge is set up and the interface added before loadUrl, so the interface is in
            // place before the page starts loading.
            webView.initJsBridge();
            webInterface = new BaseWebInterface(webView.getWebView());
            webView.addJsInterface(webInterface);
            webView.loadUrl(htmlUrl, true);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        subscribeEvents();

    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // Back is handled by the web view's own result; the base class handles it only when
            // there is no web view.
            return webView.onBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Nulling the fields makes later events, pause and resume calls skip the web view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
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
    public void onResume() {
        super.onResume();
        // A fragment that is resumed while hidden (hint false) keeps its web view paused.
        if (getUserVisibleHint()) {
            if (webView != null) {
                webView.onResume();
            }
        }

        // Queued scripts run in insertion order, and clearing afterwards makes each run once.
        if (pendingScripts.size() > 0) {
            for (String script : pendingScripts) {
                String prefixedScript = StringDecoder.decode("") + script;
                ShellWebUtils.evaluateJavascript(webView.getWebView(), script);
            }
            pendingScripts.clear();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, super only stores the hint, and onResume later applies it.
        if (isViewCreated) {
            if (webView != null) {
                if (isVisibleToUser) {
                    webView.onResume();
                } else {
                    webView.onPause();
                }
            }
        }
    }

}
