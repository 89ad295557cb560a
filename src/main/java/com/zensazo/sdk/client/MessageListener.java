package com.zensazo.sdk.client;

import com.zensazo.sdk.framework.exceptions.MessageException;

/**
 * MessageListener is a class with callback methods for sending and
 * receiving messages.
 * <p>Register your application for the MessageListener of devices
 * and get messages direct to the application.</p>
 */

public abstract class MessageListener {

    /**
     * Called when a message is received from the mesh network.
     * @param message The message received.
     * @return void.
     */
    public void onMessageReceived(Message message) { }

    /**
     * Called when a message has been successfully sent.
     * @param message The original message sent.
     * @return void.
     */
    public void onMessageSent(Message message) { }

    /**
     * Called when the received message can't be decoded by the core.
     * @param sender Sender of the message received.
     * @param exception Description of the reason why the message couldn't be decoded.
     * @return void.
     */
    public void onMessageReceivedException(String sender, MessageException exception) { }

    /**
     * Called when the message you tried to send fails to be sent.
     * @param message The original message sent.
     * @param exception The reason why this message failed.
     * @return void.
     */
    public void onMessageFailed(Message message, MessageException exception) { }

    /**
     * Called when a broadcast message is received.
     * @param broadcast The broadcast message received.
     * @return void.
     */
    public void onBroadcastMessageReceived(Message broadcast) { }
}
