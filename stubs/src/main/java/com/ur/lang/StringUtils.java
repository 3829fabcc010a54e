// Stand-in of the host application: string helpers.
package com.ur.lang;

public final class StringUtils {
    private StringUtils() {}

    public static String ensureEmptyString(String value) {
        return value == null ? "" : value;
    }

    public static boolean isNullOrOnlyWhitespace(String value) {
        return value == null || value.trim().isEmpty();
    }
}
