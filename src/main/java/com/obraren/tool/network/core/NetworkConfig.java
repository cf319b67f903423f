package com.obraren.tool.network.core;

/**
 * The network module's configuration; {@code CacheHelper.init} hands back its builder.
 */
public class NetworkConfig {

    public static class Builder {

        public Builder() {
        }
    }
}
