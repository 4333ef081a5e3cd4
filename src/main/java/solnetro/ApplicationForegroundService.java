package solnetro;

// The Java peer of the app's managed foreground service: Android binds it, and its managed twin hands back
// an ApplicationForegroundServiceBinder from onBind.
public class ApplicationForegroundService
	extends android.app.Service
	implements
		mono.android.IGCUserPeer
{
	public ApplicationForegroundService ()
	{
		super ();
	}

	@Override
	public android.os.IBinder onBind (android.content.Intent p0)
	{
		return n_onBind (p0);
	}

	private native android.os.IBinder n_onBind (android.content.Intent p0);

	public java.util.ArrayList refList;

	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
