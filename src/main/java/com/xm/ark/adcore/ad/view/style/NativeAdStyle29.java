/*
 * Extends the plain renderer with one more text line at the bottom. Each of the four app-info
 * setters stores its value and redraws the line at once, so they can be called in any order.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.widget.TextView;

/**
 * 样式 29：在简单布局下方加一行下载类广告的应用信息（版本、开发者、隐私协议、权限）
 */
public class NativeAdStyle29 extends NativeAdLayFactory.PlainAdRender {

    private final TextView appInfoTV;
    private String versionName;
    private String authorName;
    private String privacyAgreement;
    private String permissions;

    public NativeAdStyle29(Context context) {
        super(context);
        appInfoTV = new TextView(context);
        getAdContainer().addView(appInfoTV);
    }

    public void setAdAppVersionName(String versionName) {
        this.versionName = versionName;
        renderAppInfo();
    }

    public void setAdAppAuthorName(String authorName) {
        this.authorName = authorName;
        renderAppInfo();
    }

    public void setAdAppPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
        renderAppInfo();
    }

    public void setAdAppPermissions(String permissions) {
        this.permissions = permissions;
        renderAppInfo();
    }

    /**
     * Joins the non-empty parts in fixed order with " | " between them. For example, version "1.2"
     * and permissions "camera", with the others null, gives "1.2 | camera". All empty gives an
     * empty line.
     */
    private void renderAppInfo() {
        StringBuilder info = new StringBuilder();
        for (String part : new String[]{versionName, authorName, privacyAgreement, permissions}) {
            if (part != null && !part.isEmpty()) {
                if (info.length() > 0) {
                    info.append(" | ");
                }
                info.append(part);
            }
        }
        appInfoTV.setText(info);
    }
}
