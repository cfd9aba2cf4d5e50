package com.google.android.gms.internal.ads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory that names each thread "AdWorker(name) #n". The atomic counter gives concurrent
 * calls distinct numbers: the first thread is #1 and the next #2.
 */
public final class oo0 implements ThreadFactory {
    public final String b;
    public final AtomicInteger a = new AtomicInteger(1);

    public oo0(String name) {
        this.b = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AdWorker(" + this.b + ") #" + this.a.getAndIncrement());
    }
}
