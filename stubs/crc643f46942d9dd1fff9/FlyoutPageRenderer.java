// Stand-in for the UI toolkit's flyout page renderer (host, not rebuilt): a ViewRenderer_2 stand-in under this
// name;
// codes that a subclass's dispatch switch does not handle end in dispatch, under the names its subclasses call.
package crc643f46942d9dd1fff9;

public class FlyoutPageRenderer
	extends ViewRenderer_2
{
	public FlyoutPageRenderer (android.content.Context context)
	{
		super (context);
	}

	public FlyoutPageRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
	}

	public FlyoutPageRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
	}

	public Object dispatch (int code, Object... args)
	{
		return null;
	}
}
