/*
 * Turns an ActionBarButtonList into TextViews added to a given container and wires each click to
 * call its JS function in the WebView with no arguments. It remembers the views it added, so
 * release() removes only those and leaves the container's other children in place. setButtons
 * always releases the previous set first, so calling it again replaces the buttons rather than
 * adding to them.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.xm.ark.adcore.web.WebViewUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;

import java.util.ArrayList;
import java.util.List;

/**
 * 把页面给的按钮放进标题栏，点击时回调页面
 */
public class ActionBarButtonController {

    private final Context context;
    private final List<View> buttons = new ArrayList<>();
    private ViewGroup container;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void setButtons(ActionBarButtonList list, ViewGroup container, WebView webView) {
        // release must run before container is reassigned, because it removes views from the old
        // container.
        release();
        this.container = container;
        // container is stored even on the early return; a null list, null entries or null
        // container leaves the bar without buttons.
        if (list == null || list.getButtonList() == null || container == null) {
            return;
        }
        for (ActionBarButtonList.ActionBarButton button : list.getButtonList()) {
            TextView view = new TextView(context);
            view.setText(button.getText());
            // A click runs, for example, onShare() in the webView captured here, not in any
            // WebView passed later.
            view.setOnClickListener(v -> WebViewUtils.callJs(webView, WebViewUtils.buildScript(button.getCallback())));
            container.addView(view);
            buttons.add(view);
        }
    }

    public void release() {
        if (container != null) {
            for (View view : buttons) {
                container.removeView(view);
            }
        }
        buttons.clear();
    }
}
