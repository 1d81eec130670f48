/*
 * Stand-in for the video platform's client library: thrown by a TimeoutChecker that ran out.
 */
package com.androidapi.utils;

public class TimeoutException extends RuntimeException {
    public TimeoutException(String message) {
        super(message);
    }
}
