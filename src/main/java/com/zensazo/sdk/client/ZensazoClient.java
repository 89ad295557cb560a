package com.zensazo.sdk.client;

/**
 * Client instance handed to the application once registration succeeds.
 */
public class ZensazoClient {
}
