package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal type of Google's mobile ads SDK: a provider of m92.
 */
public final class n92 implements n64 {
    @Override
    public m92 zzb() {
        return new m92();
    }
}
