/*
 * Registers a web view client subclass with the Mono Android runtime and sends its page callbacks
 * and reference bookkeeping through one dispatcher. The static initializer rebuilds a method
 * table, a type name and a signature one character at a time from keyed offsets, then passes them
 * to Runtime.register. Each constructor, only when the object is exactly this class, rebuilds a
 * type name and signature and calls TypeManager.Activate with itself and its arguments. The
 * overridden callbacks and invokeMember all call handleCall with an integer code, whose remainder
 * selects a native method, a refList update or the base class.
 */
package welvetix;

import app.flow.ActivationKey;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.KeyTable;
import app.flow.MethodTableKey;
import app.flow.RuntimeKey;
import app.flow.SignatureDecoder;
import app.flow.SignatureKey;
import app.flow.TypeNameDecoder;
import app.flow.TypeNameKey;

public class GifViewerRenderer_HtmlWebViewClient
	extends crc643f46942d9dd1fff9.FormsWebViewClient
{
	/** @hide */
	public static final String __md_methods;
	// The strings below are kept in encoded form and decoded when the class loads.
	static {
		int methodKey = MethodTableKey.get ();
		// This is methodKey XOR 2481 (0x9b1), written with AND, OR and NOT, and the short cast
		// keeps only the low 16 bits.
		short methodShift = (short) (~2481 & methodKey | ~methodKey & 0x9b1);
		int[] methodChars = new int["".length ()];
		CharReader methodReader = new CharReader ("");
		int methodIndex = 0;
		while (methodReader.hasNext ()) {
			int codePoint = methodReader.next ();
			CharCodec codec = CharCodec.of (codePoint);
			int value = codec.toValue (codePoint);
			int offset = methodShift;
			int carry = methodIndex;
			// This loop adds methodIndex to offset without +: XOR gives the sum without carries,
			// and the shifted AND is the carry, repeated until none is left; for offset 5 and
			// index 3 it goes 6/2, 4/4, 8/0 and ends at 8.
			while (carry != 0) {
				int sum = offset ^ carry;
				carry = (offset & carry) << 1;
				offset = sum;
			}
			methodChars[methodIndex] = codec.toCodePoint (value - offset);
			// (i & 1) + (i | 1) equals i + 1, so for i = 4 it gives 0 + 5.
			methodIndex = (methodIndex & 1) + (methodIndex | 1);
		}
		// Only the first methodIndex entries are used, because the index counts the characters
		// actually written.
		__md_methods = new String (methodChars, 0, methodIndex);
		int nameKey = RuntimeKey.get ();
		short nameShift = (short) (~15261 & nameKey | ~nameKey & 0x3b9d);
		int baseKey = RuntimeKey.get ();
		short nameBase = (short) (~12480 & baseKey | ~baseKey & 0x30c0);
		int[] nameChars = new int["".length ()];
		CharReader nameReader = new CharReader ("");
		int nameIndex = 0;
		while (nameReader.hasNext ()) {
			int codePoint = nameReader.next ();
			CharCodec codec = CharCodec.of (codePoint);
			// (nameShift & i) + (nameShift | i) equals nameShift + i, so each character is lowered
			// by the shift plus its position and raised by nameBase; the carry loop below then
			// adds 1 to nameIndex.
			nameChars[nameIndex] = codec.toCodePoint (codec.toValue (codePoint) - ((nameShift & nameIndex) + (nameShift | nameIndex)) + nameBase);
			int carry = 1;
			while (carry != 0) {
				int sum = nameIndex ^ carry;
				carry = (nameIndex & carry) << 1;
				nameIndex = sum;
			}
		}
		String typeName = new String (nameChars, 0, nameIndex);
		short sigShift = (short) (RuntimeKey.get () ^ 0x3efb);
		int sigKey = RuntimeKey.get ();
		short sigBase = (short) (~2268 & sigKey | ~sigKey & 0x8dc);
		int[] sigChars = new int["".length ()];
		CharReader sigReader = new CharReader ("");
		int sigIndex = 0;
		while (sigReader.hasNext ()) {
			int codePoint = sigReader.next ();
			CharCodec codec = CharCodec.of (codePoint);
			int value = codec.toValue (codePoint);
			int sum = (sigShift & sigIndex) + (sigShift | sigIndex);
			// Same carry-loop addition, so the stored character is value + sigShift + sigIndex -
			// sigBase.
			while (value != 0) {
				int partial = sum ^ value;
				value = (sum & value) << 1;
				sum = partial;
			}
			sigChars[sigIndex] = codec.toCodePoint (sum - sigBase);
			sigIndex++;
		}
		mono.android.Runtime.register (typeName, GifViewerRenderer_HtmlWebViewClient.class, new String (sigChars, 0, sigIndex));
	}

	/** @hide */
	public GifViewerRenderer_HtmlWebViewClient ()
	{
		super ();
		// For a subclass this test is false, so activation runs only when this exact class is
		// constructed.
		if (getClass () == GifViewerRenderer_HtmlWebViewClient.class) {
			java.lang.Object[] args = new java.lang.Object[0];
			short shift = (short) (TypeNameKey.get () ^ 0x4164);
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int index = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec codec = CharCodec.of (codePoint);
				int value = codec.toValue (codePoint);
				short[] table = KeyTable.values;
				// Taking the index modulo table.length makes the table keys repeat.
				short tableKey = table[index % table.length];
				int offset = (shift & index) + (shift | index);
				// (a | b) & (~a | ~b) equals a ^ b, so each character is lowered by the table key
				// XOR (shift + index).
				chars[index] = codec.toCodePoint (value - ((tableKey | offset) & (~tableKey | ~offset)));
				index++;
			}
			mono.android.TypeManager.Activate (new String (chars, 0, index), "", this, args);
		}
	}


	/** @hide */
	public GifViewerRenderer_HtmlWebViewClient (crc643f46942d9dd1fff9.WebViewRenderer p0)
	{
		if (getClass () == GifViewerRenderer_HtmlWebViewClient.class) {
			java.lang.Object[] args = new java.lang.Object[] { p0 };
			int nameKey = ActivationKey.get ();
			int baseKey = ActivationKey.get ();
			// Each short argument is a key XOR a constant in the same (a | b) & (~a | ~b) form.
			mono.android.TypeManager.Activate (TypeNameDecoder.decode ("",
					(short) ((nameKey | 0x7f35) & (~nameKey | ~32565)), (short) ((baseKey | 0x3385) & (~baseKey | ~13189))),
					SignatureDecoder.decode ("",
					(short) (SignatureKey.get () ^ 0xffffb309)), this, args);
		}
	}


	@Override
	public void onPageStarted (android.webkit.WebView p0, java.lang.String p1, android.graphics.Bitmap p2)
	{
		// Each override passes a fixed code; handleCall reduces it, and the remainder chooses the
		// branch.
		handleCall (31799, p0, p1, p2);
	}

	private native void n_onPageStarted (android.webkit.WebView p0, java.lang.String p1, android.graphics.Bitmap p2);


	@Override
	public void onPageFinished (android.webkit.WebView p0, java.lang.String p1)
	{
		handleCall (250368, p0, p1);
	}

	private native void n_onPageFinished (android.webkit.WebView p0, java.lang.String p1);

	/**
	 * Created on the first add and emptied, not discarded, by a clear, so this object keeps strong
	 * references to every object added since the last clear.
	 */
	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		handleCall (10134, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		handleCall (192939);
	}

	// Routes a member code to its implementation; codes not handled here go to the base class.
	private java.lang.Object handleCall (int code, java.lang.Object... args)
	{
		// The divisor is a constant XOR a runtime key; if that XOR were zero, % would throw
		// ArithmeticException.
		int member = code % (0x3a11b7a ^ RuntimeKey.get ());
		switch (member) {
			case 6:
				n_onPageFinished ((android.webkit.WebView) args[0], (java.lang.String) args[1]);
				break;
			case 7:
				n_onPageStarted ((android.webkit.WebView) args[0], (java.lang.String) args[1], (android.graphics.Bitmap) args[2]);
				break;
			case 2186:
				{
					java.lang.Object obj = args[0];
					if (refList == null)
						refList = new java.util.ArrayList ();
					refList.add (obj);
					break;
				}
			case 2187:
				{
					java.util.ArrayList list = refList;
					// A clear before any add finds refList null and does nothing.
					if (list != null)
						list.clear ();
					break;
				}
			default:
				// The reduced member number, not the original code, is passed to the base class.
				return super.invokeMember (member, args);
		}
		return null;
	}

	@Override
	public java.lang.Object invokeMember (int code, java.lang.Object... args)
	{
		// Outside calls take the same path as the overrides, so their codes are reduced here too.
		return handleCall (code, args);
	}
}
