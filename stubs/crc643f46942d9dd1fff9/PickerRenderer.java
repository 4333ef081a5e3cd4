// Stand-in for the UI toolkit's picker renderer (host, not rebuilt): a ViewRenderer_2 stand-in under this
// name;
// codes that a subclass's dispatch switch does not handle end in invoke, under the names its subclasses call.
package crc643f46942d9dd1fff9;

public class PickerRenderer
	extends ViewRenderer_2
{
	public PickerRenderer (android.content.Context context)
	{
		super (context);
	}

	public PickerRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
	}

	public PickerRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
	}

	public Object invoke (int code, Object... args)
	{
		return null;
	}
}
