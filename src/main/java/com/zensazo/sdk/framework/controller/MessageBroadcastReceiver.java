/*
 * Routes the SDK's message and session broadcasts to one abstract hook per action and supplies
 * helpers that read each broadcast's extras. A subclass implements every hook and registers itself
 * with the filter from getIntentFilter(Config). onReceive() then matches the intent's action
 * string to a hook. The protected getters pull typed values out of the same intent, so a hook
 * typically calls the getter that matches its broadcast. A session is resolved through
 * SessionManager by its id rather than carried in the intent.
 */
package com.zensazo.sdk.framework.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zensazo.sdk.client.Config;
import com.zensazo.sdk.client.Device;
import com.zensazo.sdk.client.Message;
import com.zensazo.sdk.framework.entities.BleEntity;
import com.zensazo.sdk.framework.entities.ForwardPacket;

/**
 * Listener methods to receive the SDK's message and session broadcasts
 * and read their extras.
 *
 */
public abstract class MessageBroadcastReceiver extends BroadcastReceiver {

	protected abstract void onMessageErrorAction(Intent intent, Context context);
	protected abstract void onMessageTimeOut(Intent intent, Context context);
	protected abstract void onMessageOutgoingAction(Intent intent, Context context);
	protected abstract void onMessageIncomingAction(Intent intent, Context context);
	protected abstract void onMeshMessageIncomingAction(Intent intent, Context context);
	protected abstract void onMeshMessageDumpAction(Intent intent, Context context);
	protected abstract void onMessageMeshReachAction(Intent intent, Context context);
	protected abstract void onMessageBroadcastOutgoingAction(Intent intent, Context context);
	protected abstract void onMessageBroadcastIncomingAction(Intent intent, Context context);
	protected abstract void onMessageBroadcastForwardAction(Intent intent, Context context);
	protected abstract void onMessageDeliveredAction(Intent intent, Context context);
	protected abstract void onMessageQueueAddAction(Intent intent, Context context);
	protected abstract void onMessageQueueRemoveAction(Intent intent, Context context);
	protected abstract void onMessageQueueDeliveryAction(Intent intent, Context context);
	protected abstract void onMessageQueueDeliveryStatusAction(Intent intent, Context context);

	protected abstract void onSessionEstablishedAction(Intent intent, Context context);
	protected abstract void onSessionDisconnectedAction(Intent intent, Context context);

	protected abstract void onSessionStartupErrorAction(Intent intent, Context context);
	protected abstract void onSessionRequestAction(Intent intent, Context context);

	/**
	 * Each of the 19 action strings maps to exactly one hook. An action that matches no case is
	 * ignored, because the switch has no default branch.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// The action must be non-null here, since a switch on a null String throws
		// NullPointerException.
		final String broadcastAction = intent.getAction();
		switch (broadcastAction) {
		case "broadcast.message.error":
			onMessageErrorAction(intent, context);
			break;

		case "broadcast.message.timeout":
			onMessageTimeOut(intent, context);
			break;

		case "broadcast.message.incoming":
			onMessageIncomingAction(intent, context);
			break;

		case "broadcast.message.sent":
			onMessageOutgoingAction(intent, context);
			break;

		case "broadcast.message.delivered":
			onMessageDeliveredAction(intent, context);
			break;

		case "broadcast.message.queue.add":
			onMessageQueueAddAction(intent, context);
			break;

		case "broadcast.message.queue.remove":
			onMessageQueueRemoveAction(intent, context);
			break;

		case "broadcast.message.queue.delivery":
			onMessageQueueDeliveryAction(intent, context);
			break;

		case "broadcast.message.queue.delivery.status":
			onMessageQueueDeliveryStatusAction(intent, context);
			break;

		case "broadcast.message.mesh.incoming":
			onMeshMessageIncomingAction(intent, context);
			break;

		case "broadcast.message.mesh.dump":
			onMeshMessageDumpAction(intent, context);
			break;

		case "broadcast.message.mesh.reach":
			onMessageMeshReachAction(intent, context);
			break;

		case "broadcast.message.broadcast.outgoing":
			onMessageBroadcastOutgoingAction(intent, context);
			break;

		case "broadcast.message.broadcast.incoming":
			onMessageBroadcastIncomingAction(intent, context);
			break;

		case "broadcast.message.broadcast.forward":
			onMessageBroadcastForwardAction(intent, context);
			break;

		case "broadcast.session.established":
			onSessionEstablishedAction(intent, context);
			break;

		case "broadcast.session.disconnected":
			onSessionDisconnectedAction(intent, context);
			break;

		case "broadcast.session.error":
			onSessionStartupErrorAction(intent, context);
			break;

		case "broadcast.session.request":
			onSessionRequestAction(intent, context);
			break;
		}
	}

	/**
	 * Always registers 16 actions. The three mesh actions are added only when mesh is enabled,
	 * which gives 19, matching the cases in onReceive(). The action strings here must stay
	 * identical to those case labels, or a broadcast is either never delivered or delivered but
	 * never dispatched.
	 */
	public IntentFilter getIntentFilter(Config config) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("broadcast.message.error");
		intentFilter.addAction("broadcast.message.timeout");
		intentFilter.addAction("broadcast.message.sent");
		intentFilter.addAction("broadcast.message.incoming");
		intentFilter.addAction("broadcast.message.delivered");
		intentFilter.addAction("broadcast.message.queue.add");
		intentFilter.addAction("broadcast.message.queue.remove");
		intentFilter.addAction("broadcast.message.queue.delivery");
		intentFilter.addAction("broadcast.message.queue.delivery.status");

		intentFilter.addAction("broadcast.message.broadcast.outgoing");
		intentFilter.addAction("broadcast.message.broadcast.incoming");
		intentFilter.addAction("broadcast.message.broadcast.forward");

		intentFilter.addAction("broadcast.session.established");
		intentFilter.addAction("broadcast.session.disconnected");
		intentFilter.addAction("broadcast.session.request");
		intentFilter.addAction("broadcast.session.error");

		// Without these three actions, the mesh hooks never fire for a receiver registered with
		// this filter, even though onReceive() still has cases for them.
		if (config.isMeshEnabled()) {
			intentFilter.addAction("broadcast.message.mesh.incoming");
			intentFilter.addAction("broadcast.message.mesh.dump");
			intentFilter.addAction("broadcast.message.mesh.reach");
		}
		return intentFilter;
	}

	/**
	 * Returns 0 when the intent carries no status extra, so 0 cannot be told apart from a missing
	 * value.
	 */
	protected int getMessageDeliveryStatusFromIntent(Intent intent) {
		return intent.getIntExtra("extra.message.status", 0);
	}

	protected String getMessageDeliveryStatusContentFromIntent(Intent intent) {
		return intent.getStringExtra("extra.message.status.content");
	}

	/**
	 * Reads the same key as getMessageOnIntent(), so the caller must know which type the broadcast
	 * put there. A mismatched type fails with ClassCastException when the result is assigned.
	 */
	protected ForwardPacket getForwardPacketOnIntent(Intent intent) {
		return intent.getParcelableExtra("parcelable.message");
	}

	protected BleEntity getBleEntityOnIntent(Intent intent) {
		return intent.getParcelableExtra("parcelable.message.profile");
	}

	protected Message getMessageOnIntent(Intent intent) {
		return intent.getParcelableExtra("parcelable.message");
	}

	/**
	 * Unlike getForwardPacketOnIntent(), this reads its own key, "parcelable.forwardPacket".
	 */
	protected ForwardPacket getForwardPacketBroadcastOnIntent(Intent intent) {
		return intent.getParcelableExtra("parcelable.forwardPacket");
	}

	/**
	 * Looks the id up in SessionManager at call time, so the result reflects whatever that manager
	 * holds now, not what it held when the broadcast was sent.
	 */
	protected Session getSessionOnIntent(Intent intent) {
		return SessionManager.getInstance().getSession(intent.getStringExtra("extra.session.id"));
	}

	protected Device getDeviceOnIntent(Intent intent) {
		return intent.getParcelableExtra("parcelable.device");
	}

	/**
	 * Returns null when the broadcast carries no error cause.
	 */
	protected String getErrorCauseOnIntent(Intent intent) {
		return intent.getStringExtra("extra.error.cause");
	}

	/**
	 * Reports false when the dump flag is absent.
	 */
	protected boolean getDumpOnIntent(Intent intent) {
		return intent.getBooleanExtra("extra.message.dump", false);
	}
}
