/*
 * A native renderer that also owns a countdown text view and draws the remaining time into it.
 */
package com.xm.ark.adcore.ad.view.style;

import android.widget.TextView;

public interface IInteractionAdRender extends INativeAdRender {

    TextView getCountdownTV();

    void renderCountdownTime(int time);
}
