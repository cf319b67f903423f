/*
 * Declares two package-private static constants: a String and a bare Object.
 */
package com.tbruyelle.rxpermissions2;

public class o0O0o0oO {

    static final String oOOo00oo = "";
         static final Object o0O0o0oO = new Object();
}
