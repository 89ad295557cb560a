/*
 * Single process-wide listener for access point connections. connect builds an
 * AccessPointConnection for the device, makes this manager its listener and calls prepare. Later
 * callbacks either log or, on acceptance or a failed request, send a broadcast through the context
 * of the latest connect call. Sessions register themselves here by id when opened, and accepted
 * devices are recorded in DeviceManager.
 */
package com.zensazo.sdk.framework.controller;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zensazo.sdk.client.Config;
import com.zensazo.sdk.client.Device;
import com.zensazo.sdk.framework.exceptions.ConnectionException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens access point sessions, keeps them by id and announces them to the application's
 * MessageBroadcastReceiver.
 */
public final class SessionManager implements ConnectionListener<AccessPointConnection> {

    private static final String TAG = "SessionManager";

    private static final SessionManager instance = new SessionManager();

    /**
     * Synchronized so sessions can be added and looked up from different threads.
     */
    private final Map<String, Session> sessions = Collections.synchronizedMap(new HashMap<>());
    /**
     * Overwritten by every connect, so all pending connections broadcast through the most recent
     * caller's context.
     */
    private Context context;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * Starts an access point connection to the device on its own thread; the outcome arrives as a
     * session broadcast.
     */
    public void connect(Context context, Config config, Device device) {
        // Set before prepare, because the callbacks that broadcast read this field.
        this.context = context;
        AccessPointConnection connection = new AccessPointConnection(config, device);
        connection.setConnectionListener(this);
        connection.prepare();
    }

    public Session getSession(String sessionId) {
        return sessions.get(sessionId);
    }

    /**
     * Keys by the session's id at the moment it is added; a session with the same id replaces the
     * earlier one.
     */
    void addSession(Session session) {
        sessions.put(session.getSessionId(), session);
    }

    @Override
    public void onPrepareServerClientConnection(AccessPointConnection server) {
        Log.d(TAG, "preparing connection to " + server.getDevice().getDeviceAddress());
    }

    @Override
    public void onStartServerClientConnection(AccessPointConnection server) {
        Log.d(TAG, "connecting to " + server.getDevice().getDeviceAddress());
    }

    @Override
    public void onConnectionAccepted(AccessPointConnection server, Session session, Device device) {
        // The device is recorded before the broadcast goes out, so a receiver reacting to it can
        // already find the device by address; the device is parcelled along with whatever session
        // id it holds.
        DeviceManager.addDevice(device);
        context.sendBroadcast(new Intent("broadcast.session.established")
                .putExtra("extra.session.id", session.getSessionId())
                .putExtra("parcelable.device", device));
    }

    @Override
    public void onServerClientConnectionClosed(AccessPointConnection server) {
        Log.d(TAG, "connection closed: " + server.getDevice().getDeviceAddress());
    }

    @Override
    public void onStopServerClientConnection(AccessPointConnection server) {
        Log.d(TAG, "connection stopped: " + server.getDevice().getDeviceAddress());
    }

    @Override
    public void onErrorRequestingConnection(AccessPointConnection server, ConnectionException exception, int counter) {
        // A failed request reaches the application as a session error broadcast carrying the
        // exception message and the device; the retry counter is not passed on.
        context.sendBroadcast(new Intent("broadcast.session.error")
                .putExtra("extra.error.cause", exception.getMessage())
                .putExtra("parcelable.device", server.getDevice()));
    }

    @Override
    public void onErrorServerClientConnection(AccessPointConnection server, ConnectionException exception) {
        Log.w(TAG, "connection error: " + exception.getMessage());
    }

    @Override
    public void onReconnect(AccessPointConnection server, int counter, int waitForIt) {
        Log.d(TAG, "retrying connection " + counter + " after " + waitForIt + " ms");
    }
}
