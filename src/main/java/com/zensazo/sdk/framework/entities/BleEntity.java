/*
 * Parcelable profile with no fields: nothing is written to the parcel and CREATOR returns a fresh
 * instance, so writeToParcel and createFromParcel must gain fields together and in the same order.
 */
package com.zensazo.sdk.framework.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device profile found over Bluetooth Low Energy.
 */
public class BleEntity implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<BleEntity> CREATOR = new Creator<BleEntity>() {
        @Override
        public BleEntity createFromParcel(Parcel in) {
            return new BleEntity();
        }

        @Override
        public BleEntity[] newArray(int size) {
            return new BleEntity[size];
        }
    };
}
