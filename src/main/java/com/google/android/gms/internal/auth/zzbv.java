/*
 * Result of a header request, pairing a Status with a header string; each constructor fills both
 * fields.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.common.internal.Preconditions;

public final class zzbv implements ProxyApi.SpatulaHeaderResult {

    private final Status zza;
    private final String zzb;

    /**
     * A given header always carries Status.RESULT_SUCCESS.
     */
    public zzbv(String str) {
        this.zzb = Preconditions.checkNotNull(str);
        this.zza = Status.RESULT_SUCCESS;
    }

    public zzbv(Status status) {
        this.zza = Preconditions.checkNotNull(status);
        // An empty header instead of null, so getSpatulaHeader never returns null from either
        // constructor.
        this.zzb = "";
    }

    public final String getSpatulaHeader() {
        return this.zzb;
    }

    @Override // com.google.android.gms.common.api.Result
    public final Status getStatus() {
        return this.zza;
    }
}
