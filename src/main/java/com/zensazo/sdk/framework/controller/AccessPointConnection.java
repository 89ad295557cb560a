/*
 * Opens a plain TCP socket to a device over an access-point link and wraps it in a new Session,
 * retrying on failure. The lifecycle hooks inherited from ConnectionTask bracket each step: a
 * start notice, an error and a reconnect notice per failed attempt, and acceptance once a session
 * is open. prepare() reports preparation and then calls connect().
 */
package com.zensazo.sdk.framework.controller;

import com.zensazo.sdk.client.Config;
import com.zensazo.sdk.client.ConnectionType;
import com.zensazo.sdk.client.Device;
import com.zensazo.sdk.framework.exceptions.ConnectionException;
import com.zensazo.sdk.framework.utils.Utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Access Point connection request.
 *
 */
final class AccessPointConnection extends ConnectionTask<Socket, AccessPointConnection> {

    AccessPointConnection(Config configuration, Device device) {
        super(configuration, device);
    }

    /**
     * Makes at most getConnectionRetries() attempts, and none when that value is zero or negative;
     * with 3 retries and every attempt failing, it waits 2500 ms three times, 7.5 s in all, and
     * then ends silently.
     */
    @Override
    public final void run() {
        onStartServerClientConnection(this);
        connectionRetries = getConfig().getConnectionRetries();
        int i = 1;
        while (i <= connectionRetries) {
            try {
                Device device = DeviceManager.getDevice(getDevice().getDeviceAddress());
                // A device already registered with a session id counts as connected, so the loop
                // stops without opening a second session.
                if (device != null && device.getSessionId() != null) {
                    break;
                } else {
                    connectSocket(getDevice(), 4545, true);
                    onConnectionAccepted(this, openSession(getDevice()), getDevice());
                    return;
                }
            } catch (ConnectionException e) {
                onErrorRequestingConnection(this, e, i);
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException e1) {
                    // Restores the interrupt flag so the owner of this thread can see it, then
                    // gives up without retrying.
                    Thread.currentThread().interrupt();
                    return;
                }
                onReconnect(this, i, 2500);
                i++;
            }
        }
    }

    @Override
    public final void prepare() {
        onPrepareServerClientConnection(this);
        connect();
    }

    /**
     * Any IOException is wrapped as ConnectionException so that the retry loop in run() catches
     * it.
     */
    @Override
    final void connectSocket(Device device, int port, boolean ssl) throws ConnectionException {
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(device.getDeviceAddress(), port));
            setSocket(socket);
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage(), e);
        }
    }

    /**
     * Reconnects only when a socket exists and is closed, then gives the session a fresh id and
     * writes that id onto the device.
     */
    @Override
    public final Session openSession(Device device) throws ConnectionException {
        if (getSocket() != null && getSocket().isClosed()) {
            connectSocket(device, 4545, true);
        }
        Session session = new Session(getSocket(), ConnectionType.ACCESS_POINT);
        session.setSessionId(Utils.generateSessionId());
        session.open();
        device.setSessionId(session.getSessionId());
        session.attachDevice(device);
        return session;
    }
}
