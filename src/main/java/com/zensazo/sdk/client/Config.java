package com.zensazo.sdk.client;

/**
 * SDK settings: how many times a connection is tried, and whether mesh broadcasts are received.
 */
public class Config {

    /**
     * Both settings are fixed at construction; changing either needs a new Config.
     */
    private final int connectionRetries;
    private final boolean meshEnabled;

    public Config(int connectionRetries, boolean meshEnabled) {
        this.connectionRetries = connectionRetries;
        this.meshEnabled = meshEnabled;
    }

    public int getConnectionRetries() {
        return connectionRetries;
    }

    public boolean isMeshEnabled() {
        return meshEnabled;
    }
}
