/*
 * Merges query parameters into a URL. Keys already present with a non-empty value have that value
 * rewritten in the URL string. All other keys are collected and appended through a Uri builder.
 */
package com.xm.ark.adcore.utils.common;

import android.net.Uri;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class UrlParamUtils {

    public static String mergeParams(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            // A key present with an empty value counts as absent, so it is appended rather than
            // rewritten.
            String value = uri.getQueryParameter(key);
            if (TextUtils.isEmpty(value)) {
                map.put(key, entry.getValue());
            } else {
                url = replaceParamValue(url, key, entry.getValue());
            }
        }

        // Parses the possibly rewritten url again so the appended parameters build on the
        // replacements; because a HashMap is used, they are appended in no fixed order.
        if (map.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }

        return url;
    }

    private static String replaceParamValue(String url, String key, String value) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            // The key is joined into a regular expression, so any characters in it with regex
            // meaning affect what is matched.
            url = url.replaceAll(StringDecoder.decode("") + key + StringDecoder.decode(""), key + StringDecoder.decode("") + value);
        }
        return url;
    }
}
