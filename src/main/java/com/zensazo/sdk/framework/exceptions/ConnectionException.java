package com.zensazo.sdk.framework.exceptions;

/**
 * A connection to a device that could not be made.
 */
public class ConnectionException extends Exception {

    /**
     * Keeps the cause; its message becomes the session error broadcast's cause.
     */
    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
