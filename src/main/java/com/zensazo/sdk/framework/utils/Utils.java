package com.zensazo.sdk.framework.utils;

import java.util.UUID;

public final class Utils {

    private Utils() {
    }

    /**
     * Returns a new unique session id on every call.
     */
    public static String generateSessionId() {
        // A random version-4 UUID in its 36-character text form.
        return UUID.randomUUID().toString();
    }
}
