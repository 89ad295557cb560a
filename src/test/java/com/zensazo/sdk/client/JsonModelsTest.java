/*
 * Checks the JSON forms of the client models: InfoPayload parsing, including reparsing its own
 * toString output; the exact text a RegistrationRequest writes; and Gson reading a
 * RegistrationResponse.
 */
package com.zensazo.sdk.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zensazo.sdk.client.registration.RegistrationRequest;

import org.junit.Test;

public class JsonModelsTest {

    @Test
    public void infoPayloadReadsFullPartialEmptyAndOwnOutput() {
        InfoPayload full = InfoPayload.fromJson("{\"type\":2,\"info\":{\"rssi\":[1,2]},\"timestamp\":\"t1\"}");
        assertEquals(2, full.type);
        assertArrayEquals(new int[]{1, 2}, full.info.get("rssi"));
        assertEquals("t1", full.timestamp);

        InfoPayload again = InfoPayload.fromJson(full.toString());
        assertEquals(2, again.type);
        assertArrayEquals(new int[]{1, 2}, again.info.get("rssi"));
        assertEquals("t1", again.timestamp);

        // Absent fields read as defaults: type 0 and an empty, not null, info map.
        InfoPayload partial = InfoPayload.fromJson("{\"timestamp\":\"t2\"}");
        assertEquals(0, partial.type);
        assertTrue(partial.info.isEmpty());

        // Empty input yields null rather than an object, while truncated JSON raises
        // JsonSyntaxException.
        assertNull(InfoPayload.fromJson(""));
        assertThrows(JsonSyntaxException.class, () -> InfoPayload.fromJson("{\"type\":"));
    }

    @Test
    public void registrationRequestWritesWireNamesInFieldOrder() {
        RegistrationRequest request = new RegistrationRequest("com.app", "user1", "2026-01-01", "abc");
        // Key order follows the fields, not the constructor: hash comes before timestamp although
        // it is passed last, and sdkVersion and deviceType appear without being passed.
        assertEquals("{\"bundleId\":\"com.app\",\"userId\":\"user1\",\"hash\":\"abc\","
                + "\"timestamp\":\"2026-01-01\",\"sdkVersion\":\"1.0.3\",\"deviceType\":0}", request.toString());
    }

    @Test
    public void registrationResponseReadsServerJson() {
        RegistrationResponse response = new Gson().fromJson("{\"token\":\"tok\"}", RegistrationResponse.class);
        assertEquals("tok", response.getToken());
        // A timestamp missing from the server JSON stays null.
        assertNull(response.getTimestamp());
    }
}
