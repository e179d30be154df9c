package com.syravel.sdk.core.util;

/**
 * Base64 for the strings exchanged with Unity: the standard alphabet with padding and no line
 * breaks.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String base64) {
        return java.util.Base64.getDecoder().decode(base64);
    }
}
