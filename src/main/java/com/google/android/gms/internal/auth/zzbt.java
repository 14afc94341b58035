package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.internal.r_2;

import k3.a_2;
import k3.b_2;

public final class zzbt implements a_2 {
    /**
     * Both methods pass their arguments through r_2.i and then hand a new call to client.b,
     * returning its pending result.
     */
    public final g_2<Object> performProxyRequest(f_2 client, b_2 request) {
        r_2.i(client);
        r_2.i(request);
        return client.b(new zzbq(this, client, request));
    }

    public final g_2<Object> getSpatulaHeader(f_2 client) {
        r_2.i(client);
        return client.b(new zzbs(this, client));
    }
}
