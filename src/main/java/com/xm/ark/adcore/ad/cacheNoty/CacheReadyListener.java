/*
 * Callback that receives a map of ready cached ads keyed by Integer.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import java.util.HashMap;

import unnamed.CachedAd;

interface CacheReadyListener {
    void onCacheReady(HashMap<Integer, CachedAd> datas);
}
