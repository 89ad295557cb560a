/*
 * Parcelable message with no fields: writeToParcel writes nothing and CREATOR builds a fresh
 * instance, so a message read back from a parcel is a new, empty object.
 */
package com.zensazo.sdk.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message sent to or received from a device.
 */
public class Message implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message();
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
