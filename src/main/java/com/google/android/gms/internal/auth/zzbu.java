package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.k_2;

import k3.c_2;

/**
 * Result pairing a status with an optional response.
 */
final class zzbu implements k_2 {

    private c_2 zzb;
    private final Status zza;

    /**
     * A given response always carries Status.o.
     */
    public zzbu(c_2 response) {
        this.zzb = response;
        this.zza = Status.o;
    }

    /**
     * A status-only result leaves the response null.
     */
    public zzbu(Status status) {
        this.zza = status;
    }

    @Override // com.google.android.gms.common.api.k_2
    public final Status getStatus() {
        return this.zza;
    }

    public final c_2 getResponse() {
        return this.zzb;
    }
}
