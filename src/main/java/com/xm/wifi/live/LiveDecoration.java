package com.xm.wifi.live;

import androidx.lifecycle.MutableLiveData;

/**
 * 页面订阅的可观察值（跟随订阅者的生命周期）
 */
public class LiveDecoration<T> extends MutableLiveData<T> {
}
