package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal type of Google's mobile ads SDK: a provider of wb2.
 */
public final class xb2 implements n64 {
    @Override
    public wb2 zzb() {
        return new wb2();
    }
}
