package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import plainad.PlainAd;

/** Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsFeedAd: only the members this app calls; a plain ad. */
public class KsFeedAd {
    private final long posId;
    private AdInteractionListener listener;

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The feed ad's view: shown once it is attached; tapping it is a click, its close mark a dislike. */
    public View getFeedView(Context context) {
        View view = PlainAd.closable(context, "Kuaishou feed " + posId,
                () -> { if (listener != null) listener.onAdClicked(); },
                () -> { if (listener != null) listener.onDislikeClicked(); });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow();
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

        void onDislikeClicked();
    }
}
