/*
 * A bare Dialog bound to the given Activity, with no content or behaviour of its own.
 */
package com.xm.ark.adcore.ad.view;

import android.app.Activity;
import android.app.Dialog;

public class NativeInteractionDialog extends Dialog {

    public NativeInteractionDialog(Activity activity) {
        super(activity);
    }
}
