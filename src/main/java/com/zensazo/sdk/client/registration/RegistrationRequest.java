/*
 * Carries a registration request as JSON under the @SerializedName keys, built empty for Gson or
 * through the four-argument constructor and then adjusted with setters. That constructor fills
 * bundle id, user id, timestamp and hash and fixes the SDK version string, while deviceType keeps
 * its default of 0 unless setDeviceType is called. toString and prettyString serialize whatever
 * values the fields hold at that moment.
 */
package com.zensazo.sdk.client.registration;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationRequest {

    @SerializedName("bundleId")
    @Expose
    private String bundleId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("hash")
    @Expose
    private String hash;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("sdkVersion")
    @Expose
    private String sdkVersion;
    /**
     * Stays 0 when setDeviceType is not called, and that 0 is still written to the JSON because an
     * int field cannot be null.
     */
    @SerializedName("deviceType")
    @Expose
    private int deviceType = 0;

    /**
     * No args constructor for use in serialization
     *
     */
    public RegistrationRequest() {
    }

    /**
     * Arguments come as timestamp then hash, unlike the field order, so callers must pass them in
     * this sequence.
     */
    public RegistrationRequest(String bundleId, String userId, String timestamp, String hash) {
        this.bundleId = bundleId;
        this.userId = userId;
        this.timestamp = timestamp;
        this.hash = hash;
        // Set here rather than passed in, so a different version needs setSdkVersion after
        // construction.
        this.sdkVersion = "1.0.3";
    }

    /**
     *
     * @return
     * The bundleId
     */
    public String getBundleId() {
        return bundleId;
    }

    /**
     *
     * @param bundleId
     * The bundleId
     */
    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    /**
     *
     * @return
     * The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     *
     * @param userId
     * The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     *
     * @return
     * The hash
     */
    public String getHash() {
        return hash;
    }

    /**
     *
     * @param hash
     * The hash
     */
    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     *
     * @return
     * The timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     *
     * @param timestamp
     * The timestamp
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public int getDeviceType() {
        return deviceType;
    }

    @Override
    public String toString() {
        return (new Gson()).toJson(this);
    }

    public String prettyString() {
        return (new GsonBuilder().setPrettyPrinting().create()).toJson(this);
    }
}
