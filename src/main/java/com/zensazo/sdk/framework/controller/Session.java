package com.zensazo.sdk.framework.controller;

import com.zensazo.sdk.client.ConnectionType;
import com.zensazo.sdk.client.Device;

import java.net.Socket;

/**
 * An open connection to one device. Once opened it is kept in SessionManager under its id.
 */
public class Session {

    private final Socket socket;
    private final ConnectionType connectionType;
    /**
     * Must be set before open(), because the map key is read then. Changing it later leaves the
     * session under the old key.
     */
    private String sessionId;
    private Device device;

    Session(Socket socket, ConnectionType connectionType) {
        this.socket = socket;
        this.connectionType = connectionType;
    }

    public String getSessionId() {
        return sessionId;
    }

    void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    void attachDevice(Device device) {
        this.device = device;
    }

    /**
     * Puts this session into the singleton under its current id.
     */
    void open() {
        SessionManager.getInstance().addSession(this);
    }
}
