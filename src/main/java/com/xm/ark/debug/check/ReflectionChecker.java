/*
 * Checks for a class given by a decoded name; if it cannot be loaded, a missing item is recorded
 * under this checker's key and nothing else. Otherwise a no-argument method on that class is
 * called and its string result is recorded, then a default plain value with this checker's suffix
 * is added.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ReflectionChecker extends CheckerBase {

    ReflectionChecker(CheckerBase parent) {
        super(parent);
    }

    @Override
    public void check(Context context) {
        Class<?> clazz = null;
        try {
            clazz = Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            addItem(getKey());
            return;
        }

        String classValue;
        try {
            Method getHolderMethod = clazz.getDeclaredMethod(StringDecoder.decode(""));
            classValue = (String) getHolderMethod.invoke(clazz);
            addStringItem(getKey(), classValue);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignore) {
        }

        // Reached whether or not the method lookup and call succeeded, so the default value is
        // recorded in both cases.
        addValue(getDefaultValue());
    }

    @Override
    String getSuffix() {
        return StringDecoder.decode("");
    }

    @Override
    String getKey() {
        return StringDecoder.decode("");
    }

    String getDefaultValue() {
        return StringDecoder.decode("");
    }
}
