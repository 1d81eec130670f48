/*
 * Stand-in for the video platform's server, on this machine's loopback. It speaks the line
 * protocol of the stand-in client (stubs/src/com/androidapi): "LOGIN <user> <password>" is
 * answered "LOGIN OK" followed by the node list "NODES id:name,...", when user and password match
 * the account in stubs/data/backend.json, and "LOGIN FAIL" otherwise. While silent is set it
 * reads and never answers.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class VideoServer {
    private final ServerSocket serverSocket;
    /** The account it accepts: user, password, and the nodes it lists after a login. */
    public final JSONObject account;
    public volatile boolean silent;

    public VideoServer(File dataDir) throws IOException {
        account = JSON.parseObject(new String(Files.readAllBytes(new File(dataDir, "backend.json").toPath()),
                StandardCharsets.UTF_8)).getJSONObject("video");
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "VideoServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread session = new Thread(() -> serve(socket), "VideoServer session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
             Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8)) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] parts = line.trim().split(" ");
                if (silent || parts.length != 3 || !parts[0].equals("LOGIN")) {
                    continue;
                }
                if (parts[1].equals(account.getString("user")) && parts[2].equals(account.getString("password"))) {
                    out.write("LOGIN OK\nNODES " + account.getString("nodes") + "\n");
                } else {
                    out.write("LOGIN FAIL\n");
                }
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }
}
