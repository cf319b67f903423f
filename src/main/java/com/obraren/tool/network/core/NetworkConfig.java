/*
 * The nested Builder takes no arguments and holds no state.
 */
package com.obraren.tool.network.core;

/** Configuration of the network layer, started by CacheHelper.init. */
public class NetworkConfig {

    public static class Builder {

        public Builder() {
        }
    }
}
