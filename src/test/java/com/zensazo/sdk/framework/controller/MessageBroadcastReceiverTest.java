/*
 * Checks how MessageBroadcastReceiver routes broadcast actions to its hooks and reads extras. A
 * RecordingReceiver is registered with the filter built from a Config, so the mesh flag decides
 * which actions reach it. Each broadcast is delivered by idling the main looper, and the tests
 * inspect the recorded hook names and the last intent.
 */
package com.zensazo.sdk.framework.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.zensazo.sdk.client.Config;
import com.zensazo.sdk.client.Device;
import com.zensazo.sdk.client.Message;
import com.zensazo.sdk.framework.entities.BleEntity;
import com.zensazo.sdk.framework.entities.ForwardPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MessageBroadcastReceiverTest {

    /**
     * Each row pairs an action string with the hook it must reach; the rows match
     * RecordingReceiver's nineteen overrides one for one.
     */
    private static final String[][] ACTION_HOOKS = {
            {"broadcast.message.error", "onMessageErrorAction"},
            {"broadcast.message.timeout", "onMessageTimeOut"},
            {"broadcast.message.incoming", "onMessageIncomingAction"},
            {"broadcast.message.sent", "onMessageOutgoingAction"},
            {"broadcast.message.delivered", "onMessageDeliveredAction"},
            {"broadcast.message.queue.add", "onMessageQueueAddAction"},
            {"broadcast.message.queue.remove", "onMessageQueueRemoveAction"},
            {"broadcast.message.queue.delivery", "onMessageQueueDeliveryAction"},
            {"broadcast.message.queue.delivery.status", "onMessageQueueDeliveryStatusAction"},
            {"broadcast.message.broadcast.outgoing", "onMessageBroadcastOutgoingAction"},
            {"broadcast.message.broadcast.incoming", "onMessageBroadcastIncomingAction"},
            {"broadcast.message.broadcast.forward", "onMessageBroadcastForwardAction"},
            {"broadcast.session.established", "onSessionEstablishedAction"},
            {"broadcast.session.disconnected", "onSessionDisconnectedAction"},
            {"broadcast.session.error", "onSessionStartupErrorAction"},
            {"broadcast.session.request", "onSessionRequestAction"},
            {"broadcast.message.mesh.incoming", "onMeshMessageIncomingAction"},
            {"broadcast.message.mesh.dump", "onMeshMessageDumpAction"},
            {"broadcast.message.mesh.reach", "onMessageMeshReachAction"},
    };
    /**
     * The last three rows of ACTION_HOOKS are the mesh actions; the mesh test reads them from the
     * end of the table, so they must stay last.
     */
    private static final int MESH_ACTIONS = 3;

    private final Application context = RuntimeEnvironment.getApplication();

    private RecordingReceiver register(boolean meshEnabled) {
        RecordingReceiver receiver = new RecordingReceiver();
        // The intent filter is built from the Config, so its mesh flag is part of what gets
        // registered.
        context.registerReceiver(receiver, receiver.getIntentFilter(new Config(1, meshEnabled)));
        return receiver;
    }

    private void send(Intent intent) {
        context.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast before the caller asserts; without it the
        // hooks would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachActionReachesOnlyItsOwnHook() {
        RecordingReceiver receiver = register(true);
        for (String[] actionHook : ACTION_HOOKS) {
            // Cleared for each action so the check sees only what this one broadcast reached.
            receiver.hooks.clear();
            send(new Intent(actionHook[0]));
            // The action is the failure message, naming the row that failed; a hook reached twice,
            // or a second hook, fails the singleton comparison.
            assertEquals(actionHook[0], Collections.singletonList(actionHook[1]), receiver.hooks);
        }
    }

    @Test
    public void meshActionsAreFilteredOutUnlessMeshIsEnabled() {
        RecordingReceiver receiver = register(false);
        for (int i = ACTION_HOOKS.length - MESH_ACTIONS; i < ACTION_HOOKS.length; i++) {
            send(new Intent(ACTION_HOOKS[i][0]));
        }
        assertTrue(receiver.hooks.isEmpty());
        // A non-mesh action still arrives, which shows the receiver was registered and only the
        // mesh actions were kept out.
        send(new Intent("broadcast.message.error"));
        assertEquals(1, receiver.hooks.size());
    }

    @Test
    public void extrasAreReadBackAfterCrossingAProcess() {
        RecordingReceiver receiver = register(false);
        Device device = new Device("127.0.0.9");
        device.setSessionId("s1");
        send(new Intent("broadcast.message.incoming")
                .putExtra("parcelable.message", new Message())
                .putExtra("parcelable.forwardPacket", new ForwardPacket())
                .putExtra("parcelable.message.profile", new BleEntity())
                .putExtra("parcelable.device", device)
                .putExtra("extra.message.status", 3)
                .putExtra("extra.message.status.content", "delivered")
                .putExtra("extra.error.cause", "timeout")
                .putExtra("extra.message.dump", true));

        // A broadcast from another process arrives parcelled, and is read with the app's class loader.
        Parcel parcel = Parcel.obtain();
        receiver.last.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        // Without the app's class loader, Parcelable extras such as Device could not be rebuilt
        // from the parcel.
        intent.setExtrasClassLoader(getClass().getClassLoader());

        assertNotNull(receiver.getMessageOnIntent(intent));
        assertNotNull(receiver.getBleEntityOnIntent(intent));
        assertNotNull(receiver.getForwardPacketBroadcastOnIntent(intent));
        // Address and session id both survive, since Device writes and reads them in the same
        // order.
        assertEquals("127.0.0.9", receiver.getDeviceOnIntent(intent).getDeviceAddress());
        assertEquals("s1", receiver.getDeviceOnIntent(intent).getSessionId());
        assertEquals(3, receiver.getMessageDeliveryStatusFromIntent(intent));
        assertEquals("delivered", receiver.getMessageDeliveryStatusContentFromIntent(intent));
        assertEquals("timeout", receiver.getErrorCauseOnIntent(intent));
        assertTrue(receiver.getDumpOnIntent(intent));

        ForwardPacket packet = new ForwardPacket();
        // The forward action carries its packet under the message key, which
        // getForwardPacketOnIntent reads, unlike the forwardPacket key used above.
        send(new Intent("broadcast.message.broadcast.forward").putExtra("parcelable.message", packet));
        // ForwardPacket has no equals, so this passes only if the very same instance comes back,
        // that is, if the in-process broadcast was not parcelled.
        assertEquals(packet, receiver.getForwardPacketOnIntent(receiver.last));

        send(new Intent("broadcast.message.error"));
        // With no extras, the getters fall back to defaults: 0, false and null.
        assertEquals(0, receiver.getMessageDeliveryStatusFromIntent(receiver.last));
        assertFalse(receiver.getDumpOnIntent(receiver.last));
        assertNull(receiver.getDeviceOnIntent(receiver.last));
    }
}
