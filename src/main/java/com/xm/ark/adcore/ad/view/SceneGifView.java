/*
 * Loads an image URL into itself through Glide, tied to the given Activity's lifecycle. Glide
 * plays animated GIFs without extra setup.
 */
package com.xm.ark.adcore.ad.view;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Shows an ad's (GIF) image, e.g. the hudong ad in a page's action bar.
 */
public class SceneGifView extends AppCompatImageView {

    private final Activity activity;

    public SceneGifView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setImageUrl(String url) {
        Glide.with(activity).load(url).into(this);
    }
}
