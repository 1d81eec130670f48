/*
 * Downloads an APK from the configured url on a new thread into update.apk in the cache directory,
 * then starts the system installer. onStart and onDownloading(true) run on the calling thread
 * before the thread starts. Later calls are posted to the main looper through handler: onProgress
 * after each chunk, then either onDownloading(false), onFinish and install, or
 * onDownloading(false) and onError. setUpdateCallback must be called before start.
 */
package com.dravevel.android.emergentpro.versonupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 用应用的OkHttp客户端下载新版本安装包，下载完成后交给系统安装
 */
public class AppUpdater {
    private final Context context;
    private final UpdateConfig config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set through setUpdateCallback; start and the posted runnables use it without a null check.
     */
    private UpdateCallback callback;

    public AppUpdater(Context context, UpdateConfig config) {
        this.context = context;
        this.config = config;
    }

    public AppUpdater setUpdateCallback(UpdateCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        final String url = config.getUrl();
        // The name is fixed, so each download overwrites the file left by the previous one.
        final File file = new File(context.getCacheDir(), "update.apk");
        callback.onStart(url);
        callback.onDownloading(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, file);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloading(false);
                            callback.onFinish(file);
                            install(file);
                        }
                    });
                } catch (final IOException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloading(false);
                            callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private void download(String url, File file) throws IOException {
        // execute is synchronous, so download must only be called off the main thread, as start
        // does.
        Response response = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(new URL(url)).build()).execute();
        try {
            if (response.code() != 200) {
                throw new IOException("下载失败：" + response.code());
            }
            // contentLength is -1 when the server sends no length; total is then -1 and percent
            // stays 0 for the whole download.
            final int total = (int) response.body().contentLength();
            int done = 0, lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Copied into finals because the posted Runnable reads them later, after done
                    // has moved on.
                    final int progress = done;
                    // done * 100L uses long arithmetic so large files cannot overflow: 5,000,000
                    // of 20,000,000 bytes gives 25.
                    int percent = total > 0 ? (int) (done * 100L / total) : 0;
                    // True only on the first chunk that reaches a new whole percent, so a listener
                    // can redraw a percent display without repeats.
                    final boolean isChange = percent != lastPercent;
                    lastPercent = percent;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(progress, total, isChange);
                        }
                    });
                }
            }
        } finally {
            // Closes the response even when the status check throws before the body is read.
            response.close();
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required when context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before N, the installer opens the file path directly, so the file is made readable
            // by all apps.
            file.setReadable(true, false);
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}
