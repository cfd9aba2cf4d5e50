/*
 * Server side of a Binder interface. attachInterface registers this object under the descriptor,
 * so in-process lookups get it directly. onTransact hands system codes to Binder and checks the
 * interface token on ordinary calls, then passes work to handleTransaction, which subclasses
 * override.
 */
package remote.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceStub extends Binder implements IInterface {
    public RemoteServiceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    public final IBinder asBinder() {
        return this;
    }

    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions handled by Binder
        // itself
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            // System transactions that Binder handles return true at once; unhandled ones still
            // fall through to handleTransaction.
            boolean superTransact = super.onTransact(code, data, reply, flags);
            if (superTransact) {
                return true;
            }
        } else {
            // Reads the token written by the proxy, and throws if it does not match this stub's
            // descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply, flags);
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The default handles nothing, so every ordinary call code is reported as unknown.
        return false;
    }
}
