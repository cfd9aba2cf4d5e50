package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal type of Google's mobile ads SDK: holds the four values ll1 builds it
 * from.
 */
public final class ec2 {
    public final jz2 a;
    public final lh3 b;
    public final wb2 c;
    public final m92 d;

    public ec2(jz2 first, lh3 second, wb2 third, m92 fourth) {
        this.a = first;
        this.b = second;
        this.c = third;
        this.d = fourth;
    }
}
