/*
 * Null-and-size checks for any object, plus a blank check for text.
 */
package com.welrania.qt.mvp.ui.utils;

import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    /**
     * null, an empty text, collection, map or array count as empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Arrays of any element type, primitive ones too, are measured by reflection; every other
        // object counts as not empty.
        return obj.getClass().isArray() && java.lang.reflect.Array.getLength(obj) == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isNotBlank(String text) {
        // Unlike isEmpty, whitespace alone counts as blank here: "  " is blank, though isEmpty("
        // ") is false.
        return text != null && !text.trim().isEmpty();
    }
}
