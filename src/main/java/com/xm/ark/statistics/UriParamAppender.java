/*
 * Appends a scene path's activity entrance and activity source to a URI string as two query
 * parameters under decoded names.
 */
package com.xm.ark.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;

public class UriParamAppender {


    public static String appendSceneParams(String origin, SceneAdPath path) {
        // A null or empty origin is returned as-is, without touching path.
        if (TextUtils.isEmpty(origin)) {
            return origin;
        }
        Uri uri = Uri.parse(origin);
        // The existing query is kept, and the builder URL-encodes the values as it appends them.
        String result = uri.buildUpon().appendQueryParameter(com.obraren.step_obraren.StringDecoder.decode(""), path.getActivityEntrance())
                .appendQueryParameter(com.obraren.step_obraren.StringDecoder.decode(""), path.getActivitySource())
                .toString();
        return result;

    }

}
