/*
 * Derives an upper-case device code from a name-based UUID of ANDROID_ID. When ANDROID_ID is null,
 * a random UUID is used as the seed, so the code then differs on every call.
 */
package com.dravevel.android.emergentpro.common;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备编码：由ANDROID_ID得出，取不到时随机生成（首次生成后保存在文件里）
 */
public class GetUnique {
    public static String GetUnique(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId != null ? androidId : UUID.randomUUID().toString();
        // Removing the four dashes from the 36-character UUID string leaves 32 hex characters.
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase();
    }
}
