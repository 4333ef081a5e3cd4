// Stand-in for the UI toolkit's view renderer (host, not rebuilt): a plain FrameLayout that holds the
// peer members its subclasses call or override; the other renderer stand-ins extend it.
package crc643f46942d9dd1fff9;

public class ViewRenderer_2
	extends android.widget.FrameLayout
	implements mono.android.IGCUserPeer
{
	public ViewRenderer_2 (android.content.Context context)
	{
		super (context);
	}

	public ViewRenderer_2 (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
	}

	public ViewRenderer_2 (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
	}

	// Codes that a subclass's dispatch switch does not handle end here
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
