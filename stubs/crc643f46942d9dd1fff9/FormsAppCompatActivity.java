// Stand-in for the UI toolkit's activity peer (host, not rebuilt): a plain Activity with the peer members
// that its subclasses call or override.
package crc643f46942d9dd1fff9;

public class FormsAppCompatActivity
	extends android.app.Activity
	implements mono.android.IGCUserPeer
{
	public FormsAppCompatActivity ()
	{
		super ();
	}

	public FormsAppCompatActivity (int contentLayoutId)
	{
		super ();
	}

	// Codes that a subclass's dispatch does not handle end here
	public Object dispatchCall (int code, Object... args)
	{
		return null;
	}

	public void monodroidAddReference (Object obj)
	{
	}

	public void monodroidClearReferences ()
	{
	}
}
