package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal type of Google's mobile ads SDK: a provider that ll1 reads from.
 */
public interface n64 {
    Object zzb();
}
