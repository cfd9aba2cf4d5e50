package com.google.android.gms.internal.ads;

/**
 * Implements a64 by returning a newly built cu object on every zzb call.
 */
public final class l11 implements a64 {
    @Override
    public final Object zzb() {
        return new cu();
    }
}
