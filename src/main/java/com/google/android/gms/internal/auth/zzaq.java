package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.r_2;

import p3.a_2;
import p3.c_2;

/**
 * Parcelable with field 1 always written as 1 and the string from r_2.i in field 2.
 */
public final class zzaq extends a_2 {
    public static final Parcelable.Creator<zzaq> CREATOR = new zzar();
    final int zza;
    public final String zzb;

    public zzaq(String str) {
        this(1, str);
    }

    /**
     * versionCode is ignored, so zza is always 1.
     */
    zzaq(int versionCode, String str) {
        this.zza = 1;
        this.zzb = r_2.i(str);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 and 2 must match those read by CREATOR.
        int start = c_2.a(parcel);
        c_2.s(parcel, 1, this.zza);
        c_2.C(parcel, 2, this.zzb, false);
        c_2.b(parcel, start);
    }
}
