/*
 * Static null-or-empty checks for lists, maps and arbitrary objects, each returning a plain
 * boolean with no shared state.
 */
package com.obraren.tool.utils;

import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

public class EmptyUtils {

    /**
     * List is null or empty
     */
    public static boolean isListEmpty(List<Object> list) {
        // The parameter is List<Object>, so a List<String> cannot be passed here; isListNotEmpty
        // accepts any List<?>.
        boolean result = list == null || list.size() == 0;
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    public static boolean isListNotEmpty(List<?> list) {
        boolean result = list != null && list.size() > 0;
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        boolean result = map == null || map.isEmpty();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public static boolean isObjectEmpty(Object obj) {
        if (obj == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        boolean result = true;
        // Only fields declared by the object's own class are inspected, not inherited ones; an
        // object with no instance fields counts as empty.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // setAccessible lets private fields be read; primitive values are boxed and so are
            // never null, meaning an int field holding 0 already makes the object non-empty.
            field.setAccessible(true);
            Object value = null;
            try {
                value = field.get(obj);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (value != null) {
                result = false;
                break;
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
}
