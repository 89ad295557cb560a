package com.zensazo.sdk.framework.exceptions;

/**
 * A message that could not be sent or decoded.
 */
public class MessageException extends Exception {
}
