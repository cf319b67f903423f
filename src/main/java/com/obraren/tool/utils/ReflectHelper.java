/*
 * Reads values by reflection. invokeStaticStringMethod loads a class and a one-String-argument
 * method, both named by decoded strings, calls it with a key, and returns the result or a default
 * when the result is empty or the call fails. getReflectedValue and getMethodName each read one
 * key this way. getMethodName then cuts its own value from where getReflectedValue's result occurs
 * up to the first '('. matchesReflectedValue separately calls a no-argument public method on
 * another decoded class and compares the result's string form, ignoring case, with a decoded
 * expected value.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

public class ReflectHelper {

    public static String getReflectedValue() {
        // Falls back to "" when the lookup fails or gives nothing.
        String result = invokeStaticStringMethod(StringDecoder.decode(""), "");

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return result;
    }

    // 截取 getReflectedValue() 出现位置到第一个 '(' 之间的部分
    public static String getMethodName() {
        String defaultName = invokeStaticStringMethod(StringDecoder.decode(""), "");
        if (TextUtils.isEmpty(defaultName)) {
            for (int i = 0; i < 10; i++) {}
            return "";
        }
        // Both searches find the first occurrence. For a value "ab.cd(x)" and a marker "cd", q = 3
        // and w = 5, so the name is "cd". If the marker is "", indexOf returns 0 and the cut
        // starts at the beginning.
        int q = defaultName.indexOf(getReflectedValue());
        int w = defaultName.indexOf('(');
        // Returns "" if either piece is missing, or if the marker first appears at or after the
        // '('.
        if (q == -1 || w == -1 || q >= w) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return "";
        }
        String name = defaultName.substring(q, w);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name;
    }

    public static boolean matchesReflectedValue() {
        boolean matches;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method method = clazz.getMethod(StringDecoder.decode(""));
            // For a static method, invoke ignores the receiver. A null result makes toString
            // throw; that is caught below and gives false.
            Object data = method.invoke(clazz);
            matches = StringDecoder.decode("").equalsIgnoreCase(data.toString());
        } catch (Throwable e) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return matches;
    }

    // 反射调用静态方法，结果为空或出错时返回默认值
    private static String invokeStaticStringMethod(String key, String defaultValue) {
        String data;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            // getDeclaredMethod also finds non-public methods, but accessibility is not changed.
            // Invoking an inaccessible method throws IllegalAccessException, which falls to the
            // catch and returns the default.
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(""), String.class);
            data = (String) method.invoke(clazz, key);

            // TextUtils.isEmpty treats both null and "" as empty, so neither is ever returned.
            if (TextUtils.isEmpty(data)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return defaultValue;
            }
        } catch (Throwable e) {
            e.printStackTrace();

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return defaultValue;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return data;
    }
}
