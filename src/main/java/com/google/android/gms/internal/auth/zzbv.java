package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.k_2;
import com.google.android.gms.common.internal.r_2;

/**
 * Result pairing a status with a header string.
 */
public final class zzbv implements k_2 {

    private final Status zza;
    private final String zzb;

    /**
     * A given header always carries Status.o.
     */
    public zzbv(String str) {
        this.zzb = r_2.i(str);
        this.zza = Status.o;
    }

    /**
     * The status path sets the header to the empty string, never null.
     */
    public zzbv(Status status) {
        this.zza = r_2.i(status);
        this.zzb = "";
    }

    public final String getSpatulaHeader() {
        return this.zzb;
    }

    @Override // com.google.android.gms.common.api.k_2
    public final Status getStatus() {
        return this.zza;
    }
}
