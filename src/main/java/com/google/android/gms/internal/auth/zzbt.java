package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.auth.api.proxy.ProxyRequest;

public final class zzbt implements ProxyApi {
    /**
     * Both methods pass their arguments through Preconditions.checkNotNull and then hand a new call
     * to client.execute, returning its pending result.
     */
    public final PendingResult<ProxyApi.ProxyResult> performProxyRequest(GoogleApiClient client, ProxyRequest request) {
        Preconditions.checkNotNull(client);
        Preconditions.checkNotNull(request);
        return client.execute(new zzbq(this, client, request));
    }

    public final PendingResult<ProxyApi.SpatulaHeaderResult> getSpatulaHeader(GoogleApiClient client) {
        Preconditions.checkNotNull(client);
        return client.execute(new zzbs(this, client));
    }
}
