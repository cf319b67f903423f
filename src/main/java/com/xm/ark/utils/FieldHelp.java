/*
 * Reflection helper that reads one field, by name, from a given object.
 */
package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * 反射读取字段
 */
public final class FieldHelp {

    private FieldHelp() {
    }

    /** The value of the field that the class declares, read from the object; null when it cannot be read. */
    public static Object getField(Object target, Class<?> clazz, String name) {
        if (target == null || clazz == null) {
            return null;
        }
        try {
            // getDeclaredField looks only at clazz itself, not its superclasses, so the class that
            // declares the field must be passed. setAccessible allows private fields to be read.
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            return null;
        }
    }
}
