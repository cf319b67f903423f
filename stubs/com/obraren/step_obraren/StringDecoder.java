package com.obraren.step_obraren;

/**
 * Stand-in for a build tool's generated string-hiding class. It decodes nothing: each call hands back its
 * argument unchanged.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }
}
