/*
 * Holds two package-visible static strings, each produced by StringDecoder.decode when the class
 * loads.
 */
package com.quavafen.web.handle.ecpm;

import com.obraren.step_obraren.StringDecoder;

public class EcpmConfig {
    static String appKey = StringDecoder.decode("");
    static String appSecret = StringDecoder.decode("");

}
