package com.obraren.step_obraren;

/**
 * Stand-in for a build tool's generated string-hiding class. It decodes nothing: each call hands back its
 * argument unchanged.
 */
public final class o0O0o0oO {
    private o0O0o0oO() {
    }

    public static String oOOo00oo(String value) {
        return value;
    }
}
