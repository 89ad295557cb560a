package com.zensazo.sdk.client;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * InfoPayload is the object model of an info payload exchanged as JSON.
 */

class InfoPayload {

    /**
     * The serialized names here form the JSON wire format, so renaming them breaks interchange
     * with peers.
     */
    @SerializedName("type")
    @Expose
    public int type = 0;

    @SerializedName("info")
    @Expose
    public HashMap<String, int[]> info = new HashMap<>();

    @SerializedName("timestamp")
    @Expose
    public String timestamp;

    /**
     * Converts the JSON string payload to an InfoPayload object
     * @param json String in JSON format with the InfoPayload object representation
     * @return Returns the InfoPayload instance if no error when parsing
     * @throws JsonSyntaxException Thrown when the JSON string syntax is not correct
     */
    public static InfoPayload fromJson (final String json) throws JsonSyntaxException {
        final Gson gson = new Gson();
        // Gson returns null for empty input. Fields missing from the JSON keep their defaults:
        // type 0 and an empty map.
        return gson.fromJson(json, InfoPayload.class);
    }

    @Override
    public String toString () {
        return (new Gson()).toJson(this);
    }
}
