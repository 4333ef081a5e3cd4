// Stand-in for the UI toolkit's web view client (host, not rebuilt): a plain WebViewClient with the peer
// members that its subclasses call or override.
package crc643f46942d9dd1fff9;

public class FormsWebViewClient
	extends android.webkit.WebViewClient
	implements mono.android.IGCUserPeer
{
	public FormsWebViewClient ()
	{
		super ();
	}

	// Codes that a subclass's dispatch switch does not handle end here, under the names the subclasses use
	public Object dispatch (int code, Object... args)
	{
		return null;
	}

	public Object invokeMember (int code, Object... args)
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
