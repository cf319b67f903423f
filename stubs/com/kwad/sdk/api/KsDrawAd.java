package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import plainad.PlainAd;

/** Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsDrawAd: only the members this app calls; a plain ad. */
public class KsDrawAd {
    private final long posId;
    private AdInteractionListener listener;

    KsDrawAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The draw (full-screen video feed) ad's view: shown and played to the end once it is attached. */
    public View getDrawView(Context context) {
        View view = PlainAd.view(context, "Kuaishou draw " + posId,
                () -> { if (listener != null) listener.onAdClicked(); });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                    listener.onVideoPlayEnd();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);
    }
}
