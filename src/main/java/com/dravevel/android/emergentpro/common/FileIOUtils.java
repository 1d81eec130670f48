/*
 * UTF-8 text file helpers plus an external-storage check. Read and write failures are logged and
 * reported through the return value instead of being thrown.
 */
package com.dravevel.android.emergentpro.common;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import z.com.basic.Log;

/**
 * 文件读写
 */
public class FileIOUtils {
    /**
     * True only when the state is exactly MEDIA_MOUNTED; a read-only mount reports a different
     * state and gives false.
     */
    public static boolean isSdcardExit() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String readFile2String(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks until read returns -1, so the whole file ends up in memory
            // before decoding.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e("读取文件失败：" + path);
            // Null tells the caller the read failed, for example because the path does not exist.
            return null;
        }
    }

    public static boolean writeFileFromString(String path, String content) {
        // FileOutputStream truncates an existing file, so the content replaces it rather than
        // being appended.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Log.e("写入文件失败：" + path);
            return false;
        }
    }
}
