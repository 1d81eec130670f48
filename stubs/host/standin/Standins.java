/*
 * Starts the stand-in servers once and points the app's settings at them on this machine:
 * Config.BASEURL at the backend, Config.VIDEOHOST/VIDEOPORT at the video server, and the client
 * given to OkHttpUtils sends https requests for the update service's host (checks and downloads)
 * to the backend, which also answers them, over plain http on the loopback.
 */
package standin;

import com.dravevel.android.Config;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class Standins {
    public static final String UPDATE_HOST = "app.appvendor.example";
    public static BackendServer backend;
    public static VideoServer video;

    public static synchronized void start() throws IOException {
        if (backend == null) {
            File data = new File(System.getProperty("stubs.data", "stubs/data"));
            backend = new BackendServer(data);
            video = new VideoServer(data);
        }
        Config.BASEURL = backend.host() + "/APP/";
        Config.VIDEOHOST = "127.0.0.1";
        Config.VIDEOPORT = video.port();
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            if (request.url().host().equals(UPDATE_HOST) && request.url().isHttps()) {
                request = request.newBuilder().url(request.url().newBuilder().scheme("http")
                        .host("127.0.0.1").port(backend.port()).build()).build();
            }
            return chain.proceed(request);
        }).build());
    }
}
