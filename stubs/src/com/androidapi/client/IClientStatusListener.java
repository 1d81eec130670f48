/*
 * Stand-in for the video platform's client library: told of every status change, on the client's
 * threads. With GotMsg, message is the server's message.
 */
package com.androidapi.client;

public interface IClientStatusListener {
    void StateChange(StatusTypez st, Object message);
}
