package com.evtania.cyclenow.wearcommunication.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableUtil {

    /**
     * Writes the parcelable into a fresh Parcel and returns its raw bytes, to be sent as a
     * message payload.
     */
    public static byte[] marshall(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
