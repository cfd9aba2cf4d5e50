/*
 * Sends a Parcel from a RemoteServiceProxy to an in-process RemoteServiceStub and reads the reply.
 * The stub's handler reads one int. For code 2 it writes an IllegalStateException; for any other
 * code it writes no exception and twice the value. The proxy writes the interface token before the
 * caller's data. A descriptor that differs from the stub's is expected to raise SecurityException,
 * and an exception written by the stub is expected to be rethrown by transactAndRead.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import remote.ipc.RemoteServiceProxy;
import remote.ipc.RemoteServiceStub;

/** A RemoteServiceProxy call reaches a RemoteServiceStub and the reply comes back; a wrong token is refused. */
@RunWith(RobolectricTestRunner.class)
public class IpcTest {
    private static final String DESC = "test.IDoubler";
    private final RemoteServiceStub stub = new RemoteServiceStub(DESC) {
        @Override
        public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
            int value = data.readInt();
            // Code 2 is the failure path that the second test uses.
            if (code == 2) {
                reply.writeException(new IllegalStateException("remote failure"));
            } else {
                reply.writeNoException();
                reply.writeInt(value * 2);
            }
            return true;
        }
    };

    /**
     * Every call sends 21, so a successful reply holds 42.
     */
    private Parcel call(String descriptor, int code) throws Exception {
        RemoteServiceProxy proxy = new RemoteServiceProxy(stub, descriptor);
        Parcel data = proxy.newParcelWithToken();
        data.writeInt(21);
        return proxy.transactAndRead(code, data);
    }

    @Test
    public void proxyCallReachesStubAndReplyComesBack() throws Exception {
        Parcel reply = call(DESC, 1);
        assertEquals(42, reply.readInt());
        // The reply Parcel is returned to the pool once read.
        reply.recycle();
    }

    @Test
    public void wrongTokenOrRemoteExceptionIsThrown() {
        // The token here differs from DESC, so the stub never handles the call.
        assertThrows(SecurityException.class, () -> call("test.IOther", 1));
        assertThrows(IllegalStateException.class, () -> call(DESC, 2));
    }
}
