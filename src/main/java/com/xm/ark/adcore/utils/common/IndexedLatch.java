/*
 * Wraps a CountDownLatch so that each integer index can count it down at most once. countDown
 * records each index in a SparseBooleanArray and ignores repeats. await blocks until as many
 * distinct indices as the initial count have arrived, or until the timeout passes.
 */
package com.xm.ark.adcore.utils.common;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class IndexedLatch {

    private final CountDownLatch latch;
    private final SparseBooleanArray completed;

    public IndexedLatch(int initialCount) {
        latch = new CountDownLatch(initialCount);
        completed = new SparseBooleanArray();
    }

    private void markDone(int index) {
        completed.put(index, true);
    }

    private boolean isDone(int index) {
        return completed.get(index);
    }

    /**
     * Synchronized so the check and the mark happen as one step; otherwise two threads could both
     * see an index as new and count down twice. Example with count 2: countDown(3), countDown(3),
     * countDown(5) releases await only on the third call.
     */
    public synchronized void countDown(int index) {
        if (!isDone(index)) {
            markDone(index);
            latch.countDown();
        }
    }

    public boolean await(long timeout, TimeUnit unit) throws Exception {
        return latch.await(timeout, unit);
    }
}
