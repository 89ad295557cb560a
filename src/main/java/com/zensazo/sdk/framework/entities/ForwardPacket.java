/*
 * Parcelable packet with no fields and no equals override: parcelling writes nothing and CREATOR
 * returns a new instance, so a packet read back from a parcel is never the same object as the one
 * written.
 */
package com.zensazo.sdk.framework.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A packet forwarded through the mesh or broadcast to all devices.
 */
public class ForwardPacket implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ForwardPacket> CREATOR = new Creator<ForwardPacket>() {
        @Override
        public ForwardPacket createFromParcel(Parcel in) {
            return new ForwardPacket();
        }

        @Override
        public ForwardPacket[] newArray(int size) {
            return new ForwardPacket[size];
        }
    };
}
