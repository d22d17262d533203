/*
 * Declares a Binder interface under the descriptor
 * "com.google.android.gms.dynamic.IObjectWrapper". Stub registers itself under that descriptor,
 * and asInterface returns the local object when one is found or wraps a remote binder in
 * ObjectWrapperProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface 
{
	class Stub extends BinderStub implements ObjectWrapper
	{
		public Stub() 
		{
			attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
		}
		
		public static ObjectWrapper asInterface(IBinder obj) 
		{
			if (obj == null) 
			{
				return null;
			}
			IInterface iInterface = obj.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
			if (iInterface instanceof ObjectWrapper) 
			{
				return (ObjectWrapper) iInterface;
			}
			return new ObjectWrapperProxy(obj);
		}
	}
}
