package solnetro;

import app.flow.NameDecoder;
import app.flow.SeedState;

// The Java peer of the app's managed foreground service: Android binds it, and its managed twin hands back
// an ApplicationForegroundServiceBinder from onBind.
public class ApplicationForegroundService
	extends android.app.Service
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";
	static {
		int seed = SeedState.seed ();
		mono.android.Runtime.register (NameDecoder.decode ("", (short) (seed ^ 0x4b21), (short) (seed ^ 0x1d6e)),
				ApplicationForegroundService.class, __md_methods);
	}

	public ApplicationForegroundService ()
	{
		super ();
		if (getClass () == ApplicationForegroundService.class) {
			Object[] args = new Object[0];
			short key = (short) (SeedState.seed () ^ 0x63c5);
			mono.android.TypeManager.Activate (NameDecoder.decode ("", key), "", this, args);
		}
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
