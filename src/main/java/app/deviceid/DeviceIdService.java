/*
 * Client side of a Binder interface to a remote device-ID service. Proxy wraps the service's
 * IBinder and builds one Parcel per call, starting with the interface token. It sends the parcel
 * under a transaction code and reads back either the ID string or a tracking-limited flag. Callers
 * obtain a Proxy for the binder and call its methods directly.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface{
	
	abstract class Stub extends Binder implements DeviceIdService {
		
		public static final int CODE_NONE = 0;
		
			public static final class Proxy implements DeviceIdService {
				
			public IBinder remote;
			
			public Proxy(IBinder binder) {
				this.remote = binder;
			}
			
			@Override
			public final String getId() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
					// Transaction code 1 selects getId. Flags 0 make this a blocking two-way call
					// that waits for the reply parcel.
					remote.transact(1, _data, _reply, 0);
					// Rethrows any exception the service wrote into the reply before the result is
					// read.
					_reply.readException();
					return _reply.readString();
				} finally {
					// Recycling in finally returns both parcels to the pool even when transact or
					// readException throws.
					_reply.recycle();
					_data.recycle();
				}
			}
			
			@Override
			public final boolean isTrackingLimited() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
					remote.transact(3, _data, _reply, 0);
					_reply.readException();
					// The service answers with an int, and any nonzero value counts as true.
					return _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			
			@Override
			public final IBinder asBinder() {
				return this.remote;
			}
		}
	}
	
	String getId() throws RemoteException;

	boolean isTrackingLimited() throws RemoteException;
}
