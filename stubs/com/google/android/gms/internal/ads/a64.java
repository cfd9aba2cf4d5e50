package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal type of Google's mobile ads SDK: a provider of one value.
 */
public interface a64 {
    Object zzb();
}
