package com.google.android.gms.internal.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.r_2;

import p3.a_2;
import p3.c_2;

/**
 * Parcelable holding a string and a PendingIntent, both stored as returned by r_2.i.
 */
public final class zzbb extends a_2 {
    public static final Parcelable.Creator<zzbb> CREATOR = new zzbc();
    final int zza;
    public final String zzb;
    public final PendingIntent zzc;

    public zzbb(String str, PendingIntent pendingIntent) {
        this(1, str, pendingIntent);
    }

    /**
     * versionCode is ignored, so zza is always 1.
     */
    zzbb(int versionCode, String str, PendingIntent pendingIntent) {
        this.zza = 1;
        this.zzb = r_2.i(str);
        this.zzc = r_2.i(pendingIntent);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The caller's flags are passed on when writing the PendingIntent in field 3. Ids must
        // match zzbc.
        int start = c_2.a(parcel);
        c_2.s(parcel, 1, this.zza);
        c_2.C(parcel, 2, this.zzb, false);
        c_2.A(parcel, 3, this.zzc, flags, false);
        c_2.b(parcel, start);
    }
}
