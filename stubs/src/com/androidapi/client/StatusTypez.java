/*
 * Stand-in for the video platform's client library: the client's status changes.
 */
package com.androidapi.client;

public enum StatusTypez {
    Connected, Timeout, DisConnected, ReConnectSuccess, ReConnectFailed, GotMsg
}
