/*
 * Stand-in for the video platform's client library: runs work off the main thread.
 */
package com.androidapi.utils;

public class ProxyThread {
    public void start(Runnable runnable) {
        new Thread(runnable, "ProxyThread").start();
    }
}
