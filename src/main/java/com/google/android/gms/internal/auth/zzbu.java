/*
 * Result of a proxy request: either a success carrying a ProxyResponse, or just a given Status
 * with no response.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.auth.api.proxy.ProxyApi;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

final class zzbu implements ProxyApi.ProxyResult {

    private ProxyResponse zzb;
    private final Status zza;

    /**
     * A given response always carries Status.RESULT_SUCCESS.
     */
    public zzbu(ProxyResponse response) {
        this.zzb = response;
        this.zza = Status.RESULT_SUCCESS;
    }

    /**
     * The response stays null here, and status is stored without a null check.
     */
    public zzbu(Status status) {
        this.zza = status;
    }

    @Override // com.google.android.gms.common.api.Result
    public final Status getStatus() {
        return this.zza;
    }

    public final ProxyResponse getResponse() {
        return this.zzb;
    }
}
