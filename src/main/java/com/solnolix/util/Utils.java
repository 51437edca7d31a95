/*
 * Static string, equality, platform and series helpers used across the controls; the class cannot
 * be instantiated.
 */
package com.solnolix.util;

/**
 * General helpers shared by the controls.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * @param value - a string.
     * @return true when the string is null or empty.
     */
    public static boolean isNothing(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Null-safe equality.
     *
     * @param a - first value.
     * @param b - second value.
     * @return true when both are null or equal.
     */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Null-safe equality that may count null and an empty string as equal.
     *
     * @param a             - first value.
     * @param b             - second value.
     * @param nullEqualsEmpty - when true, null and "" are equal.
     * @return true when the values are equal.
     */
    public static boolean equals(Object a, Object b, boolean nullEqualsEmpty) {
        if (nullEqualsEmpty) {
            // Only the empty string is mapped to null, so equals(null, "", true) is true while
            // equals(null, "", false) is false; other values compare by equals.
            a = "".equals(a) ? null : a;
            b = "".equals(b) ? null : b;
        }

        return equals(a, b);
    }

    /**
     * @param value        - "true" or "false" in any case.
     * @param defaultValue - returned for null or any other text.
     * @return the boolean value.
     */
    public static boolean str2Boolean(String value, boolean defaultValue) {
        // Example: "TRUE" gives true, while "yes" or null gives defaultValue.
        if ("true".equalsIgnoreCase(value))
            return true;

        if ("false".equalsIgnoreCase(value))
            return false;

        return defaultValue;
    }

    /**
     * @return true when running on Mac OS.
     */
    public static boolean isMac() {
        // The empty default keeps a missing property from failing; the name is compared in lower
        // case.
        return System.getProperty("os.name", "").toLowerCase().startsWith("mac");
    }

    /**
     * Builds a series of numbers as text, preceded by a first item.
     *
     * @param first - the first item.
     * @param from  - the first factor.
     * @param to    - the last factor.
     * @param step  - the step, which each factor is multiplied by.
     * @return first, then from * step to to * step by step.
     */
    public static String[] getSeries(String first, int from, int to, int step) {
        // The array holds first plus one entry per factor. Example: ("Auto", 1, 3, 10) gives
        // length 4, with "Auto", "10", "20", "30". A to equal to from - 1 gives only first; a
        // smaller to makes the length negative and the allocation throws.
        String[] series = new String[to - from + 2];
        series[0] = first;

        for (int i = from; i <= to; i++)
            series[i - from + 1] = String.valueOf(i * step);

        return series;
    }
}
