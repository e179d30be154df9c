package com.talmelio.android.internal.util;

/** Stand-in for the game maker's string checks (obfuscated names as its callers use them): a = null or empty, b = has text. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean a(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean b(String s) {
        return !a(s);
    }
}
