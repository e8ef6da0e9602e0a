// Host stand-in: the host's small string and collection helpers.
package org.jkiss.utils;

import java.util.Collections;
import java.util.List;

public class CommonUtils {

    public static boolean isEmpty(String value)
    {
        return value == null || value.isEmpty();
    }

    public static String notEmpty(String value)
    {
        return value == null ? "" : value;
    }

    public static String toString(Object value)
    {
        return value == null ? "" : value.toString();
    }

    public static boolean toBoolean(Object value)
    {
        return value != null && Boolean.parseBoolean(value.toString());
    }

    public static boolean getBoolean(String value, boolean defaultValue)
    {
        return isEmpty(value) ? defaultValue : Boolean.parseBoolean(value);
    }

    public static int toInt(Object value, int defaultValue)
    {
        try {
            return value == null ? defaultValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static <T> List<T> safeList(List<T> list)
    {
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * Makes a name usable inside an identifier: every character that is not a letter, a digit or
     * an underscore becomes an underscore.
     */
    public static String escapeIdentifier(String name)
    {
        return name.replaceAll("[^\\p{L}\\p{N}_]", "_");
    }
}
