/*
 * isFileExists is true only for an existing regular file and false for directories and missing
 * paths.
 */
package com.dravevel.android.emergentpro.common;

import java.io.File;

/**
 * 文件判断
 */
public class FileUtils {
    public static boolean isFileExists(String path) {
        return new File(path).isFile();
    }
}
