package solnetro;

// The Java peer of the app's managed Application; ApplicationRegistration registers it with the
// managed runtime under the methods that __md_methods lists.
public class PririrexApplicationAndroid
	extends android.app.Application
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods = "";

	public PririrexApplicationAndroid ()
	{
		super ();
	}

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
