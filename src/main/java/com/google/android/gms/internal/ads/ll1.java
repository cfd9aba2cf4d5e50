package com.google.android.gms.internal.ads;

/**
 * Holds four n64 providers. On each zzb call it asks each provider for a value and casts it, then
 * builds a new ec2, passing the third and fourth values in swapped order. A provider returning
 * another type makes the cast throw ClassCastException.
 */
public final class ll1 implements a64 {
    public final n64 a;
    public final n64 b;
    public final n64 c;
    public final n64 d;

    public ll1(n64 first, n64 second, n64 third, n64 fourth) {
        this.a = first;
        this.b = second;
        this.c = third;
        this.d = fourth;
    }

    @Override
    public final Object zzb() {
        jz2 firstValue = (jz2) this.a.zzb();
        lh3 secondValue = (lh3) this.b.zzb();
        m92 thirdValue = ((n92) this.c).zzb();
        wb2 fourthValue = ((xb2) this.d).zzb();
        return new ec2(firstValue, secondValue, fourthValue, thirdValue);
    }
}
