/*
 * Immutable holder for a numeric code, a message and two maps of extra values, one string-valued
 * and one object-valued. Each value is handed in once at construction and read back through its
 * getter.
 */
package unnamed;

import android.os.Build;

import java.util.HashMap;

public class AdExtras {
    private final int code;
    private final String message;
    private final HashMap<String, String> stringExtras;
    private final HashMap<String, Object> objectExtras;

    /**
     * Stores both maps by reference, so later changes the caller makes to either map show through
     * the getters. Null arguments are kept as null.
     */
    public AdExtras(int code, String message, HashMap<String, String> stringExtras, HashMap<String, Object> objectExtras) {
        this.code = code;
        this.message = message;
        this.stringExtras = stringExtras;
        this.objectExtras = objectExtras;
    }

    public int getCode() {
        int code = this.code;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return code;
    }

    public String getMessage() {
        String message = this.message;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return message;
    }

    /**
     * Returns the same map instance the constructor received, so a caller that modifies it changes
     * what every later caller sees.
     */
    public HashMap<String, String> getStringExtras() {
        HashMap<String, String> stringExtras = this.stringExtras;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return stringExtras;
    }

    public HashMap<String, Object> getObjectExtras() {
        HashMap<String, Object> objectExtras = this.objectExtras;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return objectExtras;
    }
}
