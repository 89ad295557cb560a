/*
 * Base for one connection attempt to a single device: a concrete subclass implements prepare,
 * connectSocket, openSession and run, and connect runs it on a new thread. The socket it opens is
 * kept through setSocket. Each on* method forwards a lifecycle event to the listener given to
 * setConnectionListener. That setter must be called first, because the forwarders use the listener
 * without a null check.
 */
package com.zensazo.sdk.framework.controller;

import com.zensazo.sdk.client.Config;
import com.zensazo.sdk.client.Device;
import com.zensazo.sdk.framework.exceptions.ConnectionException;

/**
 * A connection request to one device, run on its own thread. S is the socket type and T the task
 * handed to the listener; each lifecycle call is passed on to that listener.
 */
abstract class ConnectionTask<S, T> implements Runnable {

    private final Config config;
    private final Device device;
    private S socket;
    private ConnectionListener<T> connectionListener;
    /**
     * Package-private counter; as an int field it starts at zero until a subclass sets it.
     */
    int connectionRetries;

    ConnectionTask(Config config, Device device) {
        this.config = config;
        this.device = device;
    }

    public abstract void prepare();

    abstract void connectSocket(Device device, int port, boolean ssl) throws ConnectionException;

    abstract Session openSession(Device device) throws ConnectionException;

    /**
     * Starts a new thread on every call, so calling it twice runs two attempts at once.
     */
    void connect() {
        new Thread(this).start();
    }

    Config getConfig() {
        return config;
    }

    Device getDevice() {
        return device;
    }

    S getSocket() {
        return socket;
    }

    void setSocket(S socket) {
        this.socket = socket;
    }

    void setConnectionListener(ConnectionListener<T> connectionListener) {
        this.connectionListener = connectionListener;
    }

    void onPrepareServerClientConnection(T server) {
        connectionListener.onPrepareServerClientConnection(server);
    }

    void onStartServerClientConnection(T server) {
        connectionListener.onStartServerClientConnection(server);
    }

    void onConnectionAccepted(T server, Session session, Device device) {
        connectionListener.onConnectionAccepted(server, session, device);
    }

    void onErrorRequestingConnection(T server, ConnectionException exception, int counter) {
        connectionListener.onErrorRequestingConnection(server, exception, counter);
    }

    void onReconnect(T server, int counter, int waitForIt) {
        connectionListener.onReconnect(server, counter, waitForIt);
    }
}
