/*
 * Keeps one LiveData channel per name, created on the first subscribe, and delivers its values to
 * observers bound to a lifecycle owner.
 */
package com.obraren.tool.core.bus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字分发的消息：订阅者随自己的生命周期收取
 */
public class BaseMessage {

    private static final Map<String, MutableLiveData<Object>> CHANNELS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> void subscribe(String name, LifecycleOwner owner, Class<T> type, Observer<T> observer) {
        MutableLiveData<Object> channel;
        // The lock makes get-or-create atomic, so two first subscribers to the same name share one
        // channel.
        synchronized (CHANNELS) {
            channel = CHANNELS.get(name);
            if (channel == null) {
                channel = new MutableLiveData<>();
                CHANNELS.put(name, channel);
            }
        }
        // LiveData.observe must be called on the main thread, and the observer is removed when the
        // owner is destroyed.
        channel.observe(owner, value -> {
            // Values of another type are dropped quietly, so one name can carry mixed types
            // without a ClassCastException.
            if (type.isInstance(value)) {
                observer.onChanged((T) value);
            }
        });
    }
}
