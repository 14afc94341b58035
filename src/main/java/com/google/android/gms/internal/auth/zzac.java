package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.auth.account.zze;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.Result;

/**
 * Passes the stored boolean to the service's zzf call and then sets a result with
 * Status.RESULT_SUCCESS.
 */
final class zzac extends BaseImplementation.ApiMethodImpl {
    final boolean zza;

    zzac(zzal owner, com.google.android.gms.common.api.Api api, GoogleApiClient client, boolean value) {
        super(api, client);
        this.zza = value;
    }

    @Override
    public final void setResult(Object result) {
        // Lets an untyped result reach the typed setResult.
        super.setResult((Result) result);
    }

    @Override
    protected final Result createFailedResult(Status status) {
        // Failures are reported as a zzaj holding the given status.
        return new zzaj(status);
    }

    @Override
    protected final void doExecute(com.google.android.gms.common.api.Api.AnyClient anyClient) throws RemoteException {
        zze service = (zze) ((zzam) anyClient).getService();
        service.zzf(this.zza);
        // Set only after zzf returns. If zzf throws, this line is never reached.
        setResult(new zzaj(Status.RESULT_SUCCESS));
    }
}
