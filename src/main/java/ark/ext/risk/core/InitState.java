/*
 * Pairs a per-step flag map with a latch that starts at the step count and releases its waiters
 * after that many countdowns.
 */
package ark.ext.risk.core;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;

/**
 * 风控初始化的各步完成状态；每步完成时记下并计数，全部完成后等待方放行
 */
public class InitState {

    public final SparseBooleanArray states = new SparseBooleanArray();
    public final CountDownLatch latch;

    public InitState(int steps) {
        // A negative count makes CountDownLatch throw, and zero releases waiters at once.
        latch = new CountDownLatch(steps);
    }
}
