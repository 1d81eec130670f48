/*
 * Stand-in for the video platform's client library: a thread that waits the given time and then
 * throws the given exception (to its uncaught exception handler), unless setCanceled(true) came
 * first.
 */
package com.androidapi.utils;

public class TimeoutChecker extends Thread {
    private final long timeoutMs;
    private final TimeoutException exception;
    private volatile boolean canceled;

    public TimeoutChecker(long timeoutMs, TimeoutException exception) {
        super("TimeoutChecker");
        this.timeoutMs = timeoutMs;
        this.exception = exception;
        setDaemon(true);
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
        if (canceled) {
            interrupt();
        }
    }

    @Override
    public void run() {
        try {
            Thread.sleep(timeoutMs);
        } catch (InterruptedException e) {
            return;
        }
        if (!canceled) {
            throw exception;
        }
    }
}
