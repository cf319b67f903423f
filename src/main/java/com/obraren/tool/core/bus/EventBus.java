/*
 * Maps each key to a copy-on-write list of subscribers; post calls them in subscription order,
 * synchronously on the posting thread.
 */
package com.obraren.tool.core.bus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's in-process message bus: posts a value to the subscribers of a key. */
public class EventBus {

    public interface Subscriber<T> {
        void onEvent(T value);
    }

    private static final Map<String, List<Subscriber<Object>>> SUBSCRIBERS = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> void subscribe(String key, Subscriber<T> subscriber) {
        // computeIfAbsent creates each list atomically; a subscriber added twice runs twice per
        // post.
        SUBSCRIBERS.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add((Subscriber<Object>) subscriber);
    }

    public static void post(String key, Object value) {
        List<Subscriber<Object>> list = SUBSCRIBERS.get(key);
        // Posting to a key with no subscribers does nothing, and the value is not kept for later
        // subscribers.
        if (list != null) {
            // The loop walks a snapshot, so a subscriber added during delivery causes no
            // ConcurrentModificationException and first hears the next post.
            for (Subscriber<Object> subscriber : list) {
                subscriber.onEvent(value);
            }
        }
    }
}
