/*
 * Rebuilds zzaz objects from a Parcel by scanning field headers up to the object's end position,
 * then handing the collected values to zzaz's package-private constructor.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzba implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzaz[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        byte[] bytes = null;
        // validateObjectHeader reads the outer header and returns where this object's data ends,
        // which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        // Fields may come in any order, and a repeated id overwrites the earlier value. Example:
        // ids 1, 2, 3 fill versionCode, str and bytes, while ids 1 and 2 alone leave bytes null
        // and the constructor throws.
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
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                }
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws unless reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzaz(versionCode, str, bytes);
    }
}
