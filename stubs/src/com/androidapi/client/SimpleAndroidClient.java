/*
 * Stand-in for the video platform's client library. It speaks a plain line protocol over a TCP
 * socket, the one the stand-in video server in stubs/host answers:
 *   client: "LOGIN <user> <password>"
 *   server: "LOGIN OK" or "LOGIN FAIL", and "NODES id:name,id:name" for a node list.
 * Each line read is reported as GotMsg; the server going away as DisConnected.
 */
package com.androidapi.client;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import SuperSight.Phone.Common.GetChildsRespMsg;
import SuperSight.Phone.Common.LoginRespMsg;
import SuperSight.Phone.Common.Node;

public class SimpleAndroidClient {
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private final List<IClientStatusListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Socket socket;
    private volatile Writer writer;

    public SimpleAndroidClient(Context context) {
    }

    public void addStatusListener(IClientStatusListener listener) {
        listeners.add(listener);
    }

    /** Connects; reports Connected, or Timeout when the connection attempt timed out. */
    public boolean open(String host, int port) {
        if (!connect(host, port)) {
            return false;
        }
        notify(StatusTypez.Connected, null);
        return true;
    }

    /** Sends the login; the answer comes as GotMsg with a LoginRespMsg. The app always passes false: no reconnect. */
    public boolean login(String user, String password, boolean reconnect) {
        return send("LOGIN " + user + " " + password);
    }

    public void close() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private boolean connect(String host, int port) {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            writer = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
        } catch (SocketTimeoutException e) {
            notify(StatusTypez.Timeout, null);
            return false;
        } catch (IOException e) {
            return false;
        }
        socket = s;
        final Socket reading = s;
        new Thread(new Runnable() {
            @Override
            public void run() {
                read(reading);
            }
        }, "SimpleAndroidClient").start();
        return true;
    }

    private synchronized boolean send(String line) {
        if (socket == null) {
            return false;
        }
        try {
            writer.write(line + "\n");
            writer.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void read(Socket s) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                Object message = parse(line.trim());
                if (message != null) {
                    notify(StatusTypez.GotMsg, message);
                }
            }
        } catch (IOException ignored) {
        }
        if (socket != s) {
            return; // closed by close()
        }
        socket = null;
        notify(StatusTypez.DisConnected, null);
    }

    private static Object parse(String line) {
        if (line.startsWith("LOGIN ")) {
            return new LoginRespMsg(line.equals("LOGIN OK"));
        }
        if (line.startsWith("NODES")) {
            ArrayList<Node> nodes = new ArrayList<>();
            for (String item : line.substring(5).trim().split(",")) {
                int colon = item.indexOf(':');
                if (colon > 0) {
                    nodes.add(new Node(item.substring(0, colon), item.substring(colon + 1)));
                }
            }
            return new GetChildsRespMsg(nodes);
        }
        return null;
    }

    private void notify(StatusTypez status, Object message) {
        for (IClientStatusListener listener : listeners) {
            listener.StateChange(status, message);
        }
    }
}
