package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.r_2;

import p3.a_2;
import p3.c_2;

/**
 * Parcelable holding a string and a byte array, both stored as returned by r_2.i.
 */
public final class zzaz extends a_2 {
    public static final Parcelable.Creator<zzaz> CREATOR = new zzba();
    final int zza;
    public final String zzb;
    public final byte[] zzc;

    public zzaz(String str, byte[] bytes) {
        this(1, str, bytes);
    }

    /**
     * versionCode is ignored, so zza is always 1 however the object was read.
     */
    zzaz(int versionCode, String str, byte[] bytes) {
        this.zza = 1;
        this.zzb = r_2.i(str);
        this.zzc = r_2.i(bytes);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field 2 is the string and field 3 the bytes. zzba reads these same ids.
        int start = c_2.a(parcel);
        c_2.s(parcel, 1, this.zza);
        c_2.C(parcel, 2, this.zzb, false);
        c_2.k(parcel, 3, this.zzc, false);
        c_2.b(parcel, start);
    }
}
