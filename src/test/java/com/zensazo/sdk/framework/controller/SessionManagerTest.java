/*
 * Drives SessionManager against a real loopback socket and checks what the application sees
 * through a RecordingReceiver. The three cases are an established session with the device
 * attached, no second session for an address already connected, and an error broadcast when
 * nothing listens. Connections run on their own thread, so each test polls until the expected hook
 * is reached.
 */
package com.zensazo.sdk.framework.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zensazo.sdk.client.Config;
import com.zensazo.sdk.client.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.Collections;

/**
 * A ServerSocket on a loopback address at port 4545 is the peer device. DeviceManager outlives a
 * test, so each test dials its own loopback address.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test, so every test starts with a fresh receiver
     * and empty hooks.
     */
    private final RecordingReceiver receiver = new RecordingReceiver();

    @Before
    public void registerReceiver() {
        context.registerReceiver(receiver, receiver.getIntentFilter(new Config(1, false)));
    }

    private Intent await(String hook) throws InterruptedException {
        // Polls at most 400 times with 25 ms sleeps, about ten seconds, idling the main looper
        // each time so broadcasts sent from the connection thread get delivered.
        for (int i = 0; i < 400 && !receiver.hooks.contains(hook); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(hook + " not reached: " + receiver.hooks, receiver.hooks.contains(hook));
        // Returns the most recent intent, which belongs to the awaited hook only if nothing was
        // recorded after it.
        return receiver.last;
    }

    private static ServerSocket peer(String address) throws IOException {
        // A backlog of 50 lets the client's connect complete before accept is called; binding to
        // the given address keeps tests on the same port apart.
        return new ServerSocket(4545, 50, InetAddress.getByName(address));
    }

    @Test
    public void connectingToAListeningPeerEstablishesASession() throws Exception {
        try (ServerSocket peer = peer("127.0.0.1")) {
            Device device = new Device("127.0.0.1");
            SessionManager.getInstance().connect(context, new Config(1, false), device);
            Intent intent = await("onSessionEstablishedAction");

            Session session = receiver.getSessionOnIntent(intent);
            assertNotNull(session);
            // The Device passed to connect itself received the session's id.
            assertEquals(session.getSessionId(), device.getSessionId());
            assertEquals("127.0.0.1", receiver.getDeviceOnIntent(intent).getDeviceAddress());
        }
    }

    @Test
    public void connectingAgainToTheSameAddressOpensNoSecondSession() throws Exception {
        try (ServerSocket peer = peer("127.0.0.3")) {
            SessionManager.getInstance().connect(context, new Config(1, false), new Device("127.0.0.3"));
            await("onSessionEstablishedAction");
            // Takes the first connection off the backlog, so a second one would be seen by the
            // next accept.
            peer.accept().close();

            SessionManager.getInstance().connect(context, new Config(1, false), new Device("127.0.0.3"));
            peer.setSoTimeout(1000);
            // Nothing connects within one second, so the second connect opened no socket.
            assertThrows(SocketTimeoutException.class, peer::accept);
            shadowOf(Looper.getMainLooper()).idle();
            // Neither a second established broadcast nor an error was delivered.
            assertEquals(Collections.singletonList("onSessionEstablishedAction"), receiver.hooks);
        }
    }

    @Test
    public void connectingWhereNoPeerListensReportsTheCause() throws Exception {
        Device device = new Device("127.0.0.2");
        SessionManager.getInstance().connect(context, new Config(1, false), device);
        Intent intent = await("onSessionStartupErrorAction");

        assertFalse(receiver.getErrorCauseOnIntent(intent).isEmpty());
        assertEquals("127.0.0.2", receiver.getDeviceOnIntent(intent).getDeviceAddress());
        // A failed connect leaves the device without a session id and unrecorded in DeviceManager.
        assertNull(device.getSessionId());
        assertNull(DeviceManager.getDevice("127.0.0.2"));
    }
}
