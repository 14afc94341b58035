package com.google.android.gms.internal.auth;

import com.google.android.gms.auth.account.g_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.k_2;

/**
 * Passes the stored boolean to the service's z call and then sets a result with Status.o.
 */
final class zzac extends d_2 {
    final boolean zza;

    zzac(zzal owner, com.google.android.gms.common.api.a_2 api, f_2 client, boolean value) {
        super(api, client);
        this.zza = value;
    }

    @Override
    public final void setResult(Object obj) {
        // Lets an untyped result reach the typed setResult.
        super.setResult((k_2) obj);
    }

    @Override
    protected final k_2 createFailedResult(Status status) {
        // Failures are reported as a zzaj holding the given status.
        return new zzaj(status);
    }

    @Override
    protected final void doExecute(com.google.android.gms.common.api.a_2.b_2 anyClient) {
        g_2 service = (g_2) ((zzam) anyClient).getService();
        boolean value = this.zza;
        service.z(value);
        // Set only after z returns. If z throws, this line is never reached.
        setResult(new zzaj(Status.o));
    }
}
