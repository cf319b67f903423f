/*
 * Switches the light status bar mode through reflection. A static block looks up two Activity
 * methods, a LayoutParams field and a View int constant by decoded names, and leaves any lookup
 * that fails as null or 0. setLightStatusBar goes to applyStatusBarMode. That invokes the Activity
 * method if it was found, and otherwise calls setStatusBarLightMode. Below API 23 this sets a
 * named bit in a LayoutParams flags field via setFlagBit. From API 23 it toggles the View system
 * UI bit and writes 0 to the reflected layout field via setWindowFlags.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.obraren.step_obraren.StringDecoder;

public class StatusBarUtils {

    private static Method statusBarColorMethod;
    private static Method statusBarLightMethod;
    private static Field layoutFlagsField;
    /**
     * Stays 0 if the lookup fails, and then setViewSystemUiFlag leaves the visibility unchanged.
     */
    private static int lightStatusBarFlag;


    static {
        try {
            statusBarColorMethod = Activity.class
                    .getMethod(StringDecoder.decode(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }


        try {
            statusBarLightMethod = Activity.class
                    .getMethod(StringDecoder.decode(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            layoutFlagsField = WindowManager.LayoutParams.class
                    .getField(StringDecoder.decode(""));
        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
        }


        try {
            // getInt(null) reads a static field, so no View instance is needed.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode("")).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes flags into the reflected field only when the value differs, and calls setAttributes
     * only after a write, so an unchanged value causes no layout update.
     */
    private static void setWindowFlags(Window window, int flags) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (layoutFlagsField != null) {
            boolean applied = false;
            try {
                if (layoutFlagsField.getInt(params) != flags) {
                    layoutFlagsField.set(params, flags);
                    applied = true;
                }

                if (applied) {
                    window.setAttributes(params);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Reads the int stored in the field called name as a bit mask, then sets or clears it in a
     * decoded flags field of attr. For example, flags 0b0100 with bit 0b0001 and set true gives
     * 0b0101 and returns true; clearing that bit from 0b0100 changes nothing and returns false.
     */
    private static boolean setFlagBit(WindowManager.LayoutParams attr, String name, boolean set){
        try {
            // getDeclaredField looks only at fields declared by attr's runtime class, not at
            // inherited ones.
            Field field = attr.getClass().getDeclaredField(name);
            field.setAccessible(true);
            int bitToSet = field.getInt(attr);

            Field flags = attr.getClass().getDeclaredField(StringDecoder.decode(""));
            flags.setAccessible(true);
            int flagValue = flags.getInt(attr);

            int newFlags = set ? flagValue | bitToSet : flagValue & ~bitToSet;
            if (flagValue != newFlags) {
                flags.setInt(attr, newFlags);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }


    public static void setStatusBarLightMode(Window window, boolean on) {

        // Below API 23 the bit is set in LayoutParams; from API 23 the View system UI flag is
        // used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setFlagBit(window.getAttributes(), StringDecoder.decode(""), on);
        } else {
            View decorView = window.getDecorView();
            if (decorView != null) {
                setViewSystemUiFlag(decorView, on);
                setWindowFlags(window, 0);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static void applyStatusBarMode(Activity activity, boolean on, boolean needChangeIfLow){
        if (statusBarLightMethod != null) {
            try {
                statusBarLightMethod.invoke(activity, on);

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if(needChangeIfLow){
            // Fallback used only when the Activity method was not found. setLightStatusBar always
            // passes true for needChangeIfLow.
            setStatusBarLightMode(activity.getWindow(), on);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void setLightStatusBar(Activity activity, boolean on) {
        applyStatusBarMode(activity, on, true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    private static void setViewSystemUiFlag(View view, boolean on){
        int vis = view.getSystemUiVisibility();
        int bitToSet = lightStatusBarFlag;
        // ORs the bit in or masks it out. For example, vis 0b0110 with bit 0b0010 and on true
        // stays 0b0110, so no setter is called.
        int newVis = on ? vis | bitToSet : vis & ~bitToSet;

        if (newVis != vis) {
            view.setSystemUiVisibility(newVis);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
