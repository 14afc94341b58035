/*
 * Sends a string and a PendingIntent through a Parcel in the safe-parcel layout; zzbc is the
 * CREATOR that reads them back.
 */
package com.google.android.gms.internal.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable holding a string and a PendingIntent, both stored as returned by
 * Preconditions.checkNotNull.
 */
public final class zzbb extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbb> CREATOR = new zzbc();
    final int zza;
    public final String zzb;
    public final PendingIntent zzc;

    public zzbb(String str, PendingIntent pendingIntent) {
        this(1, str, pendingIntent);
    }

    /**
     * The versionCode argument never reaches zza, which is fixed at 1; a null string or
     * PendingIntent throws, so a parcel missing field 2 or 3 cannot become a zzbb.
     */
    zzbb(int versionCode, String str, PendingIntent pendingIntent) {
        this.zza = 1;
        this.zzb = Preconditions.checkNotNull(str);
        this.zzc = Preconditions.checkNotNull(pendingIntent);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.zza);
        SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        // The PendingIntent is nested as its own Parcelable, with the caller's flags passed on.
        SafeParcelWriter.writeParcelable(parcel, 3, this.zzc, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
