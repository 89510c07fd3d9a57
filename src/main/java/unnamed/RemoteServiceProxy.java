/*
 * Client side of a Binder interface that wraps a remote IBinder. transactAndRead sends a parcel
 * under a transaction code and returns the reply after rethrowing any exception the remote side
 * wrote into it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements RemoteService, IInterface
{
	public final IBinder remote;
	
	public RemoteServiceProxy(IBinder remote)
	{
		this.remote = remote;
	}
	
	/**
	 * sendData is recycled in every case, so callers must not reuse it. The reply is recycled here
	 * only on a RuntimeException; otherwise the caller owns it and must recycle it.
	 */
	public final Parcel transactAndRead(Parcel sendData, int code) throws RemoteException
	{
		Parcel parcel = Parcel.obtain();
		try
		{
			remote.transact(code, sendData, parcel, 0);
			parcel.readException();
			return parcel;
		}
		catch (RuntimeException e)
		{
			parcel.recycle();
			throw e;
		}
		finally
		{
			sendData.recycle();
		}
	}
	
	@Override
	public final IBinder asBinder()
	{
		return remote;
	}
}
