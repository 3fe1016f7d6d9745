/*
 * Base Binder that attaches itself under an interface descriptor and passes incoming transactions
 * to dispatchTransaction, which subclasses override. The default returns false, reporting the code
 * as unhandled.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Wrapper for implementing service interfaces.
 */
public abstract class BinderStub extends Binder implements IInterface {

	public BinderStub(String interfaceDescriptor) {
		attachInterface(this, interfaceDescriptor);
	}

	public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
		return false;
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Codes above 0xffffff are Binder's own system transactions and go to the superclass
		// first. Any such code it does not handle still falls through to dispatchTransaction.
		// Ordinary codes must carry this descriptor's token, or enforceInterface throws.
		if (code > 0xffffff) {
			if (super.onTransact(code, data, reply, flags)) {
				return true;
			}
		}
		else {
			data.enforceInterface(getInterfaceDescriptor());
		}
		return dispatchTransaction(code, data, reply);
	}
}
