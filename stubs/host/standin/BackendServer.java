/*
 * Stand-in for the app's backend (Config.BASEURL) and for the update service that TabMainActivity
 * asks, on this machine's loopback. Every answer comes from stubs/data/backend.json: which device
 * codes are approved, pending, disabled (an unknown code is unregistered), the project's config,
 * the home modules, the counts, the scenic list in pages, the buses and their points, the stored
 * lists, and the newest app version, whose apk it also serves. "{host}" in the data becomes this
 * server's address.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves every backend and update request from the parsed backend.json rather than from live data.
 * It records each request's path and query in requests. Tests can override an endpoint with
 * answer() or cut it off with drop(), keyed by the last path segment, until clearAnswers().
 */
public class BackendServer {
    private final HttpServer server;
    private final JSONObject data;
    private final File files;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Set<String> dropped = ConcurrentHashMap.newKeySet();
    /** Every request's path and query, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public BackendServer(File dataDir) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(new File(dataDir, "backend.json").toPath()),
                StandardCharsets.UTF_8), Feature.OrderedField);
        files = new File(dataDir, "files");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Answers the endpoint with this body instead of its data, until clearAnswers (for tests). */
    public void answer(String endpoint, String body) {
        answers.put(endpoint, body);
    }

    /** Closes the endpoint's connections without an answer, as a failed network would (for tests). */
    public void drop(String endpoint) {
        dropped.add(endpoint);
    }

    public void clearAnswers() {
        answers.clear();
        dropped.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(path + (query == null ? "" : "?" + query));
        if (dropped.contains(path.substring(path.lastIndexOf('/') + 1))) {
            exchange.close();
            return;
        }
        byte[] body = null;
        String type = "application/json;charset=utf-8";
        if (path.startsWith("/files/")) {
            File file = new File(files, path.substring("/files/".length()).replace("..", ""));
            type = "application/octet-stream";
            if (path.equals("/files/app.apk")) {
                // No stored apk is read for this path: each request builds apkBytes bytes, sets
                // the first two to "PK", and fills the rest with a fixed arithmetic pattern.
                body = apk(data.getJSONObject("update").getIntValue("apkBytes"));
            } else if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
        } else {
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            String text = answers.containsKey(endpoint) ? answers.get(endpoint) : answer(endpoint, query(query));
            if (text != null) {
                body = text.replace("{host}", host()).getBytes(StandardCharsets.UTF_8);
            }
        }
        int status = body == null ? 404 : 200;
        body = body == null ? "not found".getBytes(StandardCharsets.UTF_8) : body;
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String endpoint, Map<String, String> q) {
        JSONObject out = new JSONObject(true);
        JSONObject stores = data.getJSONObject("stores");
        switch (endpoint) {
            case "loginInMac": {
                JSONObject device = data.getJSONObject("devices").getJSONObject(q.get("mac"));
                return device != null ? device.toJSONString() : "{\"data\":99}";
            }
            case "getInfoConfig":
                out.put("data", data.get("config"));
                break;
            case "getAppConfig":
                out.put("state", "success");
                out.put("data", data.get("modules"));
                break;
            case "getPersonNumber":
                out.put("data", data.get("counts"));
                break;
            case "getSceneryList": {
                JSONArray all = data.getJSONArray("scenery");
                int size = Integer.parseInt(q.getOrDefault("pageSize", "10"));
                // Pages count from 1, and count always reports the full list size. For example,
                // with 25 entries, pageSize 10 and pageNo 3, from is 20 and the page holds entries
                // 20 to 24. A page past the end gives an empty data list.
                int from = Math.min(all.size(), (Integer.parseInt(q.getOrDefault("pageNo", "1")) - 1) * size);
                out.put("data", all.subList(from, Math.min(all.size(), from + size)));
                out.put("count", all.size());
                break;
            }
            case "getBusList": {
                JSONArray buses = new JSONArray();
                for (Object bus : data.getJSONArray("buses")) {
                    JSONObject row = new JSONObject(true);
                    row.put("unit", ((JSONObject) bus).get("unit"));
                    row.put("busnum", ((JSONObject) bus).get("busnum"));
                    buses.add(row);
                }
                out.put("data", buses);
                break;
            }
            case "getBusLocus":
                for (Object item : data.getJSONArray("buses")) {
                    JSONObject bus = (JSONObject) item;
                    if (bus.getString("busnum").equals(q.get("busnum"))) {
                        JSONArray points = new JSONArray();
                        for (Object point : bus.getJSONArray("points")) {
                            JSONObject row = new JSONObject(true);
                            row.putAll((JSONObject) point);
                            row.put("busnum", bus.get("busnum"));
                            points.add(row);
                        }
                        out.put("data", points);
                        return out.toJSONString();
                    }
                }
                return "{\"msg\":\"没有该车辆\"}";
            case "getTypes":
                out.put("data", stores.get("types" + q.get("type")));
                break;
            case "Services.aspx": {
                JSONObject update = data.getJSONObject("update");
                if (!"AppVersion".equals(q.get("Method"))) {
                    return null;
                }
                boolean newer = compareVersions(update.getString("versionName"), q.getOrDefault("VersionCode", "0")) > 0;
                out.put("IsUpdate", newer ? "1" : "0");
                if (newer) {
                    // DownPath names the update host over https, and Standins' interceptor
                    // redirects that host back to this server over plain http.
                    out.put("DownPath", "https://" + Standins.UPDATE_HOST + "/files/app.apk");
                    out.put("AppUpdateInfo", update.get("AppUpdateInfo"));
                }
                break;
            }
            default:
                if (!stores.containsKey(endpoint)) {
                    return null;
                }
                out.put("data", stores.get(endpoint));
        }
        return out.toJSONString();
    }

    /** Compares dotted version names number by number. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, r = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != r) {
                return Integer.compare(p, r);
            }
        }
        return 0;
    }

    private static byte[] apk(int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * 31 + 7);
        }
        bytes[0] = 'P';
        bytes[1] = 'K';
        return bytes;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return q;
    }
}
