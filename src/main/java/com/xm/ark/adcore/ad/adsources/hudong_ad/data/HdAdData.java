/*
 * Wraps an HdAdBean and an HdAdListener to implement HdAdDisplay: the image and the label are read
 * straight from the bean, and bindClickListener attaches a click handler to a view. A click first
 * stores a pending close action and a pending web interface class in PendingRequestHolder. It then
 * launches the bean's jump protocol, notifies the listener, fetches the click callback URL and
 * reports the click to Sensors analytics. The stored close action calls the listener's onClose
 * whenever the holder runs it.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.obraren.step_obraren.StringDecoder;

import unnamed.HdAdListener;
import unnamed.HdAdManager;
import unnamed.PendingRequestHolder;

public class HdAdData implements HdAdDisplay {
    private HdAdBean adBean;
    /**
     * Public and mutable; the click handler reads it at click time, so replacing it after binding
     * changes which listener is notified.
     */
    public HdAdListener listener;

    public HdAdData(HdAdBean adBean, HdAdListener hdAdListener) {
        this.adBean = adBean;
        this.listener = hdAdListener;
    }

    private HdAdBean getAdBean() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adBean;
    }

    @Override
    public String getImage() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // adBean is used without a null check, so a wrapper built with a null bean throws here and
        // in getLabel.
        return adBean.getImage();
    }

    @Override
    public String getLabel() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adBean.getLabel();
    }

    @Override
    public void bindClickListener(View view) {
        // A null view is ignored and no handler is attached.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                /**
                 * 关闭信息流
                 */
                private void notifyClose() {
                    listener.onClose();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Stored before handleLaunch, so the holder already has the close action and
                    // the interface class when the launch runs.
                    PendingRequestHolder.getInstance().setPendingRequest(() -> notifyClose());
                    PendingRequestHolder.getInstance().setPendingInterface(StringDecoder.decode("") , TuiAHdWebInterface.class );
                    LaunchHelper.handleLaunch(v.getContext(), getAdBean().getJumpProtocol());
                    // Reads the field once into a local, so the null check and the onAdClick call
                    // use the same reference.
                    HdAdListener listener = HdAdData.this.listener;
                    if ( listener != null ) {
                        listener.onAdClick();
                    }
                    // Runs after the listener is notified; the callback URL is read from the bean
                    // at click time.
                    HdAdManager.getInstance(v.getContext()).fetchJson(getAdBean().getClickCallbackUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
