// Stand-in for the UI toolkit's frame renderer (host, not rebuilt): a ViewRenderer_2 stand-in under this
// name.
package crc643f46942d9dd1fff9;

public class FrameRenderer
	extends ViewRenderer_2
{
	public FrameRenderer (android.content.Context context)
	{
		super (context);
	}

	public FrameRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
	}

	public FrameRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
	}
}
