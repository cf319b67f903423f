package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK's com.bun.miitmdid.interfaces.IIdentifierListener. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
