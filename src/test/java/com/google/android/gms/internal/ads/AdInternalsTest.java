/*
 * Plain JUnit checks, with no Robolectric runner, of classes in the ads internals package:
 * numbered names from a thread factory, and providers that build a new object on each zzb call.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.*;

import org.junit.Test;

/** Ad SDK internals: oo0 thread names, the ll pair, the l11 and ll1 providers. */
public class AdInternalsTest {

    @Test
    public void threadFactoryNumbersItsThreads() {
        // Numbering starts at 1 and rises by one for each thread from the same factory.
        oo0 factory = new oo0("net");
        Runnable task = () -> { };
        assertEquals("AdWorker(net) #1", factory.newThread(task).getName());
        assertEquals("AdWorker(net) #2", factory.newThread(task).getName());
    }

    @Test
    public void pairAndProvidersBuildFreshValues() {
        ll pair = new ll(7, 1L << 40, new kl());
        assertEquals(7, ll.a(pair));
        assertEquals(1L << 40, ll.b(pair));
        l11 cuProvider = new l11();
        assertNotSame(cuProvider.zzb(), cuProvider.zzb());
        assertTrue(cuProvider.zzb() instanceof cu);
        int[] asked = {0};
        jz2 first = new jz2();
        lh3 second = new lh3();
        // Each supplier lambda counts its calls, and both are asked on each of the two zzb calls,
        // giving the 4 checked at the end.
        ll1 builder = new ll1(() -> { asked[0]++; return first; }, () -> { asked[0]++; return second; }, new n92(), new xb2());
        ec2 built = (ec2) builder.zzb();
        assertSame(first, built.a);
        assertSame(second, built.b);
        assertNotNull(built.c);
        assertNotNull(built.d);
        assertNotSame(built, builder.zzb());
        assertEquals(4, asked[0]);
    }
}
