/*
 * Carries a non-null string and an int across a Parcel in the safe-parcel field layout, read back
 * through zzaw as CREATOR.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable with field 1 fixed at 1, the string from Preconditions.checkNotNull in field 2 and an
 * int in field 3.
 */
public final class zzav extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzav> CREATOR = new zzaw();
    final int zza;
    public final String zzb;
    public final int zzc;

    public zzav(String str, int value) {
        this(1, str, value);
    }

    /**
     * versionCode is dropped in favour of 1; value is stored unchecked, so zero or negative ints
     * pass through as given.
     */
    zzav(int versionCode, String str, int value) {
        this.zza = 1;
        this.zzb = Preconditions.checkNotNull(str);
        this.zzc = value;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The field ids 1 to 3 written here are the ids a reader must match; start lets
        // finishObjectHeader record the total length.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.zza);
        SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        SafeParcelWriter.writeInt(parcel, 3, this.zzc);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
