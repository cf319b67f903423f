/*
 * Runnable that throws VersionAccessError with the stored message when run, ending whichever
 * thread executes it.
 */
package com.xm.ark.debug.check;

/**
 * 执行时抛出版本错误，使应用崩溃
 */
public final class ThrowingTask implements Runnable {

    public final String message;

    public ThrowingTask(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        throw new VersionAccessError(message);
    }
}
