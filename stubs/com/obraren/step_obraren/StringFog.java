package com.obraren.step_obraren;

/**
 * Stand-in for a build tool's generated string-hiding class. It decodes nothing: each call hands back its
 * argument unchanged.
 */
public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(String value) {
        return value;
    }
}
