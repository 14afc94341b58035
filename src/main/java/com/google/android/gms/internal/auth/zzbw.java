package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import p3.a_2;
import p3.c_2;

/**
 * Unlike the other parcelables here, this class keeps the versionCode it is given.
 */
public final class zzbw extends a_2 {
    public static final Parcelable.Creator<zzbw> CREATOR = new zzbx();
    final int zza;
    String zzb;

    /**
     * The default constructor leaves zzb null until zza(String) sets it.
     */
    public zzbw() {
        this.zza = 1;
    }

    zzbw(int versionCode, String str) {
        this.zza = versionCode;
        this.zzb = str;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public final zzbw zza(String str) {
        this.zzb = str;
        return this;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = c_2.a(parcel);
        c_2.s(parcel, 1, this.zza);
        c_2.C(parcel, 2, this.zzb, false);
        c_2.b(parcel, start);
    }
}
