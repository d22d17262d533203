package unnamed;

import android.os.IBinder;

/**
 * Wraps a remote binder using the same descriptor that Stub registers under.
 */
public final class ObjectWrapperProxy extends BinderProxy implements ObjectWrapper
{
	public ObjectWrapperProxy(IBinder remote) 
	{
		super(remote, "com.google.android.gms.dynamic.IObjectWrapper");
	}
}
