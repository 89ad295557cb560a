package com.zensazo.sdk.client;

/**
 * How a session reaches its device.
 */
public enum ConnectionType {
    /**
     * The only constant, so every Session is typed ACCESS_POINT.
     */
    ACCESS_POINT
}
