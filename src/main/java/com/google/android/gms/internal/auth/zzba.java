package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import p3.b_2;

/**
 * Reads the fields written by zzaz.writeToParcel.
 */
public final class zzba implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzaz[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        byte[] bytes = null;
        // Fields may arrive in any order, and the loop stops at the end position of the object.
        int end = b_2.K(parcel);
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = b_2.B(parcel);
            int fieldId = b_2.v(header);
            if (fieldId == 1) {
                versionCode = b_2.D(parcel, header);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    // Any other field id goes to b_2.J instead of failing the read.
                    b_2.J(parcel, header);
                } else {
                    bytes = b_2.g(parcel, header);
                }
            } else {
                str = b_2.p(parcel, header);
            }
        }
        b_2.u(parcel, end);
        // A field that never appeared stays null here. The versionCode that was read does not
        // reach zza.
        return new zzaz(versionCode, str, bytes);
    }
}
