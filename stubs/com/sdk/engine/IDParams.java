// Stand-in for the risk-control engine SDK (com.sdk.engine, not served): device ids the host hands to the engine.
package com.sdk.engine;

public interface IDParams {
    String getOaid();
}
