package com.zensazo.sdk.client;

/**
 * Session is an interface that exposes the public key of a session.
 */

public interface Session {

    /**
     * Retrieves the Public Key for this session.
     * @return Public Key as String.
     */
    String getPublicKey();
}
