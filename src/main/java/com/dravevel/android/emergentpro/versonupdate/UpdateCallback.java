package com.dravevel.android.emergentpro.versonupdate;

import java.io.File;

/**
 * 下载进度回调，都在主线程
 */
public interface UpdateCallback {
    void onStart(String url);

    /**
     * @param progress 已下载字节
     * @param total    总字节
     * @param isChange 百分比是否变化
     */
    void onProgress(int progress, int total, boolean isChange);

    void onFinish(File file);

    void onError(Exception e);

    void onCancel();

    void onDownloading(boolean isDownloading);
}
