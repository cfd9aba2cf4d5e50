/*
 * Client side of a Binder interface. A call builds a request with newParcelWithToken, writes its
 * arguments and passes the parcel to transactAndRead, which sends it through the held IBinder and
 * returns the reply. The request parcel is always recycled there. A returned reply belongs to the
 * caller, who must recycle it after reading.
 */
package remote.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteServiceProxy(IBinder remote, String interfaceDescriptor) {
        this.binder = remote;
        this.descriptor = interfaceDescriptor;
    }

    public final Parcel newParcelWithToken() {
        Parcel data = Parcel.obtain();
        // The token written here is what the receiving stub's enforceInterface checks first.
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    // Sends the transaction and returns the reply; always recycles the request parcel
    public final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply. If that happens, the
            // catch below recycles the reply before passing the exception on.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public final IBinder asBinder() {
        return this.binder;
    }
}
