package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK's com.bun.miitmdid.interfaces.IdSupplier: the ids a device hands out. */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
