/*
 * Test subclass of MessageBroadcastReceiver that overrides nineteen hooks, each with a call to
 * record that saves the hook's name and the intent it received. Tests register it as an
 * application would and send broadcasts. They then read hooks to see which hook each broadcast
 * reached, and last to inspect its extras with the receiver's getters.
 */
package com.zensazo.sdk.framework.controller;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** An app's receiver that records which hook each broadcast reached, and the last intent. */
class RecordingReceiver extends MessageBroadcastReceiver {

    /**
     * Names in arrival order, appended as broadcasts are delivered; tests clear it between checks.
     */
    final List<String> hooks = new ArrayList<>();
    /**
     * Holds only the most recent intent; each record overwrites it, so tests read it right after
     * the broadcast they care about.
     */
    Intent last;

    /**
     * Name and intent are stored in one call, so after each delivery the last name in hooks and
     * the intent in last belong together.
     */
    private void record(String hook, Intent intent) {
        hooks.add(hook);
        last = intent;
    }

    /**
     * Each recorded name must match, exactly, the hook column of ACTION_HOOKS and the names
     * SessionManagerTest awaits, since the tests compare strings.
     */
    @Override protected void onMessageErrorAction(Intent intent, Context context) { record("onMessageErrorAction", intent); }
    @Override protected void onMessageTimeOut(Intent intent, Context context) { record("onMessageTimeOut", intent); }
    @Override protected void onMessageOutgoingAction(Intent intent, Context context) { record("onMessageOutgoingAction", intent); }
    @Override protected void onMessageIncomingAction(Intent intent, Context context) { record("onMessageIncomingAction", intent); }
    @Override protected void onMeshMessageIncomingAction(Intent intent, Context context) { record("onMeshMessageIncomingAction", intent); }
    @Override protected void onMeshMessageDumpAction(Intent intent, Context context) { record("onMeshMessageDumpAction", intent); }
    @Override protected void onMessageMeshReachAction(Intent intent, Context context) { record("onMessageMeshReachAction", intent); }
    @Override protected void onMessageBroadcastOutgoingAction(Intent intent, Context context) { record("onMessageBroadcastOutgoingAction", intent); }
    @Override protected void onMessageBroadcastIncomingAction(Intent intent, Context context) { record("onMessageBroadcastIncomingAction", intent); }
    @Override protected void onMessageBroadcastForwardAction(Intent intent, Context context) { record("onMessageBroadcastForwardAction", intent); }
    @Override protected void onMessageDeliveredAction(Intent intent, Context context) { record("onMessageDeliveredAction", intent); }
    @Override protected void onMessageQueueAddAction(Intent intent, Context context) { record("onMessageQueueAddAction", intent); }
    @Override protected void onMessageQueueRemoveAction(Intent intent, Context context) { record("onMessageQueueRemoveAction", intent); }
    @Override protected void onMessageQueueDeliveryAction(Intent intent, Context context) { record("onMessageQueueDeliveryAction", intent); }
    @Override protected void onMessageQueueDeliveryStatusAction(Intent intent, Context context) { record("onMessageQueueDeliveryStatusAction", intent); }
    @Override protected void onSessionEstablishedAction(Intent intent, Context context) { record("onSessionEstablishedAction", intent); }
    @Override protected void onSessionDisconnectedAction(Intent intent, Context context) { record("onSessionDisconnectedAction", intent); }
    @Override protected void onSessionStartupErrorAction(Intent intent, Context context) { record("onSessionStartupErrorAction", intent); }
    @Override protected void onSessionRequestAction(Intent intent, Context context) { record("onSessionRequestAction", intent); }
}
