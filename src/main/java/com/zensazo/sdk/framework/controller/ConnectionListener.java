/*
 * Callback contract for connection lifecycle events, accepted connections, errors and reconnect
 * attempts, each reported with the server object of type T that raised it.
 */
package com.zensazo.sdk.framework.controller;

import com.zensazo.sdk.client.Device;
import com.zensazo.sdk.framework.exceptions.ConnectionException;

public interface ConnectionListener<T> {
    void onPrepareServerClientConnection(final T server);
    void onStartServerClientConnection(final T server);
    /**
     * This is the only callback here that receives the Session and Device of a connection.
     */
    void onConnectionAccepted(final T server, final Session session, final Device device);
    void onServerClientConnectionClosed(final T server);
    void onStopServerClientConnection(final T server);

    void onErrorRequestingConnection(final T server, final ConnectionException exception, final int counter);
    void onErrorServerClientConnection(final T server, final ConnectionException exception);

    void onReconnect(final T server, int counter, int waitForIt);
}
