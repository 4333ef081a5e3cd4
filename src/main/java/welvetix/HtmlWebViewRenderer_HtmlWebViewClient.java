/*
 * Connects Android WebView callbacks to native methods of a managed peer registered with
 * mono.android.Runtime. Each overridden callback, and each reference hook, passes a fixed integer
 * to route. route reduces that integer by a modulus read from SeedState and then takes one of
 * three paths: a native call, an operation on refList, or the base class's dispatch. The static
 * initializer decodes three strings and registers the class when it loads. The constructors then
 * activate the managed peer through TypeManager.
 */
package welvetix;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import crc643f46942d9dd1fff9.FormsWebViewClient;
import crc643f46942d9dd1fff9.WebViewRenderer;

import java.util.ArrayList;

import app.flow.SeedSourceFive;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.KeyTable;
import app.flow.ArrayIterable;
import app.flow.UByteArrayIterator;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;

import mono.android.TypeManager;

public class HtmlWebViewRenderer_HtmlWebViewClient
	extends FormsWebViewClient
{
	public HtmlWebViewRenderer_HtmlWebViewClient ()
	{
		super ();
		// Activation runs only when the runtime class is exactly this one, so a subclass instance
		// is not activated as this type.
		if (getClass () == HtmlWebViewRenderer_HtmlWebViewClient.class) {
			int seed = MersenneTwister.nextInt ();
			TypeManager.Activate (
UByteArrayIterator.decode ("", (short) (seed ^ 0x701f)),
"",
this,
new java.lang.Object[] {  });
		}
	}


	public HtmlWebViewRenderer_HtmlWebViewClient (WebViewRenderer renderer)
	{
		super ();
		if (getClass () == HtmlWebViewRenderer_HtmlWebViewClient.class) {
			// The type name and the signature are decoded from two separate seeds, and the
			// renderer is the only activation argument.
			int seed = RandomSource.nextInt ();
			String typeName = ArrayIterable.decode ("", (short) (seed ^ 0xffffa3d6));
			int sigSeed = StateTableRandom.nextInt ();
			TypeManager.Activate (
typeName,
TransformingCollector5.decode ("", (short) (sigSeed ^ 0x3082)),
this,
new java.lang.Object[] { renderer });
		}
	}

	@Override
	public void onPageFinished (WebView p0, String p1)
	{
		route (190758, p0, p1);
	}

	private native void n_onPageFinished (WebView p0, String p1);

	@Override
	public boolean shouldOverrideUrlLoading (WebView p0, WebResourceRequest p1)
	{
		// The result is unboxed, so route must return the native method's Boolean for this code.
		return (Boolean) route (226525, p0, p1);
	}

	private native boolean n_shouldOverrideUrlLoading (WebView p0, WebResourceRequest p1);

	/**
	 * Holds the objects handed to monodroidAddReference. Clearing empties the list but keeps the
	 * instance.
	 */
	public ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		route (53848, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		route (26031);
	}

	// Every call arrives as an encoded number; its remainder selects the action, anything else goes to the base class.
	private java.lang.Object route (int code, java.lang.Object... args)
	{
		Boolean result = null;
		// The divisor comes from SeedState at run time, so which case a code reaches depends on
		// that value.
		int action = code % (0x3a11b7a ^ SeedState.getValue ());
		switch (action) {
		case 6:
			n_onPageFinished ((WebView) args[0], (String) args[1]);
			break;
		case 7:
			result = n_shouldOverrideUrlLoading ((WebView) args[0], (WebResourceRequest) args[1]);
			break;
		case 2186:
			// The list is created on the first add, so an instance that never receives a reference
			// allocates none.
			if (refList == null)
				refList = new ArrayList<> ();
			refList.add (args[0]);
			break;
		case 2187:
			if (refList != null)
				refList.clear ();
			break;
		default:
			// The base class receives the reduced action, not the original code.
			return super.dispatch (action, args);
		}
		return result;
	}

	@Override
	public java.lang.Object dispatch (int code, java.lang.Object... args)
	{
		// Outside callers reach the same action table that the overridden callbacks use.
		return route (code, args);
	}

	public static final String __md_methods;

	// Decodes the method list, the managed type name and the registration string before registering with the runtime.
	static {
		short key = (short) (SeedSourceFive.getValue () ^ 0x2b6d);
		int[] bytes = new int["".length ()];
		CharReader reader = new CharReader ("");
		int i = 0;
		while (reader.hasNext ()) {
			int code = reader.next ();
			CharCodec charType = CharCodec.forCode (code);
			// (key & i) + (key | i) always equals key + i. For example, key 5 and i 3 give 1 + 7 =
			// 8.
			bytes[i] = charType.mapChar ((key & i) + (key | i) + charType.encodedLength (code));
			i++;
		}
		__md_methods = new String (bytes, 0, i);

		short constant = (short) (StateTableRandom.nextInt () ^ 0x3843);
		int[] nameCodes = new int["".length ()];
		reader = new CharReader ("");
		i = 0;
		while (reader.hasNext ()) {
			int code = reader.next ();
			CharCodec charType = CharCodec.forCode (code);
			int length = charType.encodedLength (code);
			// The key table is cycled by position, so each index wraps to the table's length.
			short bitMask = KeyTable.table[i % KeyTable.table.length];
			nameCodes[i] = charType.mapChar ((bitMask ^ (constant + constant + i)) + length);
			i++;
		}
		String name = new String (nameCodes, 0, i);

		int seed = ConstantProvider485.getValue ();
		short counter = (short) (seed ^ 0x40ef);
		short mask = (short) (ConstantProvider485.getValue () ^ 0x29c);
		int[] sigCodes = new int["".length ()];
		reader = new CharReader ("");
		i = 0;
		while (reader.hasNext ()) {
			int code = reader.next ();
			CharCodec charType = CharCodec.forCode (code);
			int length = charType.encodedLength (code);
			short bitMask = KeyTable.table[i % KeyTable.table.length];
			// Multiplying i by mask makes the offset grow by mask at every position, unlike the
			// name loop, where it grows by one.
			sigCodes[i] = charType.mapChar ((bitMask ^ (counter + counter + i * mask)) + length);
			i++;
		}
		String sig = new String (sigCodes, 0, i);

		// Registration runs last because it needs the decoded name and sig.
		mono.android.Runtime.register (name, HtmlWebViewRenderer_HtmlWebViewClient.class, sig);
	}
}
