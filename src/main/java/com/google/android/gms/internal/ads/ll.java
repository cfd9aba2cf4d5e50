package com.google.android.gms.internal.ads;

/**
 * Immutable holder of one int and one long. Both are set once in the constructor and read through
 * the fields or the two static accessors.
 */
public final class ll {

    public final int a;
    public final long b;

    public ll(int intValue, long longValue, kl marker) {
        this.a = intValue;
        this.b = longValue;
    }

    public static int a(ll intLongPair) {
        return intLongPair.a;
    }

    public static long b(ll intLongPair) {
        return intLongPair.b;
    }
}
