/*
 * Holds one string, exposed read-only through getModuleInfo.
 */
package com.obraren.toolmodularui.bean;

/** The server's modular UI config: its modules as a JSON list of ModularBean. */
public class Modular {

    private String moduleInfo;

    public String getModuleInfo() {
        return moduleInfo;
    }
}
