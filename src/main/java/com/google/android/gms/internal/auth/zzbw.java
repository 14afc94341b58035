/*
 * Mutable parcelable holding one optional string, set through zza and written with field 1 as the
 * stored version code.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzbw extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbw> CREATOR = new zzbx();
    final int zza;
    String zzb;

    public zzbw() {
        this.zza = 1;
    }

    /**
     * Unlike the no-argument constructor, this keeps the versionCode it is given.
     */
    zzbw(int versionCode, String str) {
        this.zza = versionCode;
        this.zzb = str;
    }

    /**
     * Returns this so the setter can be chained onto the constructor.
     */
    public final zzbw zza(String str) {
        this.zzb = str;
        return this;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.zza);
        // With writeNull false, a null zzb leaves field 2 out of the parcel entirely.
        SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
