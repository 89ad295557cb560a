/*
 * Holds the token and timestamp returned for a registration, filled by Gson through the
 * no-argument constructor or built directly, and read through getters; toString and prettyString
 * render it as compact or indented JSON.
 */
package com.zensazo.sdk.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;


    /**
     * No args constructor for use in serialization
     *
     */
    public RegistrationResponse() {
    }

    public RegistrationResponse(String token, String timestamp) {
        this.token = token;
        this.timestamp = timestamp;
    }


    public String getTimestamp() {
        return timestamp;
    }


    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return (new Gson()).toJson(this);
    }

    /**
     * Writes the same JSON keys as toString, only with line breaks and indentation.
     */
    public String prettyString() {
        return (new GsonBuilder().setPrettyPrinting().create()).toJson(this);
    }
}
