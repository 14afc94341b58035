/*
 * Carries a string plus raw bytes through a Parcel in the safe-parcel layout; zzba reads the three
 * fields back and passes them to the package-private constructor.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable holding a string and a byte array, both stored as returned by
 * Preconditions.checkNotNull.
 */
public final class zzaz extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzaz> CREATOR = new zzba();
    final int zza;
    public final String zzb;
    public final byte[] zzc;

    public zzaz(String str, byte[] bytes) {
        this(1, str, bytes);
    }

    /**
     * A parcel lacking field 2 or 3 reaches here with null and throws, so no zzaz is ever built
     * with a null string or array.
     */
    zzaz(int versionCode, String str, byte[] bytes) {
        this.zza = 1;
        this.zzb = Preconditions.checkNotNull(str);
        this.zzc = Preconditions.checkNotNull(bytes);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.zza);
        SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        SafeParcelWriter.writeByteArray(parcel, 3, this.zzc, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
