package com.syravel.sdk.core.util;

/**
 * Base64 for the strings exchanged with Unity: the standard alphabet with padding and no line
 * breaks, by the platform's android.util.Base64 (every API level the SDK runs on).
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String base64) {
        return android.util.Base64.decode(base64, android.util.Base64.NO_WRAP);
    }
}
