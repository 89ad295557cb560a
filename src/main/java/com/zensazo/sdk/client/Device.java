/*
 * Describes a peer by its address and lets the session id assigned on connect be set later. As a
 * Parcelable it carries both fields across a process boundary, so a broadcast hands the receiver
 * the same address and session id.
 */
package com.zensazo.sdk.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A peer device, known by its address; it carries the id of its session once one is open.
 */
public class Device implements Parcelable {

    private final String deviceAddress;
    private String sessionId;

    public Device(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other would swap address and session id.
     */
    protected Device(Parcel in) {
        deviceAddress = in.readString();
        sessionId = in.readString();
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceAddress);
        dest.writeString(sessionId);
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
