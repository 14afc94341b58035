/*
 * Reads zzbb back from a Parcel by walking field headers up to the end returned by
 * validateObjectHeader, then building the object from whichever of fields 1 to 3 it found.
 */
package com.google.android.gms.internal.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzbc implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzbb[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        PendingIntent pendingIntent = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    // Any other field id goes to SafeParcelReader.skipUnknownField instead of
                    // failing the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    // The PendingIntent is unpacked through its own CREATOR from the parcelable
                    // nested at this field.
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                }
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if reading stopped short of or past end, so a malformed length is caught before
        // construction.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 2 or 3 was absent, its variable is still null and the zzbb constructor throws.
        return new zzbb(versionCode, str, pendingIntent);
    }
}
