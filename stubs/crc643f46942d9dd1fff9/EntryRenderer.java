// Stand-in for the UI toolkit's entry renderer (host, not rebuilt): a ViewRenderer_2 stand-in under this
// name;
// codes that a subclass's dispatch switch does not handle end in dispatch or invoke, under the names its subclasses call.
package crc643f46942d9dd1fff9;

public class EntryRenderer
	extends ViewRenderer_2
{
	public EntryRenderer (android.content.Context context)
	{
		super (context);
	}

	public EntryRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
	}

	public EntryRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
	}

	public Object dispatch (int code, Object... args)
	{
		return null;
	}

	public Object invoke (int code, Object... args)
	{
		return null;
	}
}
