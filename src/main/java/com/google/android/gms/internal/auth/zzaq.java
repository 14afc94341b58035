/*
 * Carries one non-null string across a Parcel in the safe-parcel field layout, with zzar as the
 * CREATOR that reads it back.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable with field 1 always written as 1 and the string from Preconditions.checkNotNull in
 * field 2.
 */
public final class zzaq extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzaq> CREATOR = new zzar();
    final int zza;
    public final String zzb;

    public zzaq(String str) {
        this(1, str);
    }

    /**
     * The versionCode argument is ignored, so a value read back from a parcel never reaches zza; a
     * null str throws here.
     */
    zzaq(int versionCode, String str) {
        this.zza = 1;
        this.zzb = Preconditions.checkNotNull(str);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // start marks the object header so that finishObjectHeader can fill in the length after
        // both fields are written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.zza);
        SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
