package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder-style interface with one remote call, f0, which takes an l00 and may throw
 * RemoteException.
 */
public interface o00 extends IInterface {
    void f0(l00 argument) throws RemoteException;
}
