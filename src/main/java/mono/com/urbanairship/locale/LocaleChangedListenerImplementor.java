/*
 * Bridges a Java locale-change listener to managed code through the mono.android runtime. The
 * static initializer builds the method-table string and a type name, then registers the class with
 * them. The constructor builds another name and activates the managed peer. Every public entry
 * point passes an operation code to dispatch, which forwards the locale event to the native method
 * or keeps refList.
 */
package mono.com.urbanairship.locale;

import app.flow.ConstantProvider485;
import app.flow.ConstantSource;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.DoubleKeyDecoder;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.SingleKeyDecoder;

public class LocaleChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.locale.LocaleChangedListener
{
public static final String __md_methods;
static {
	int seed = ConstantSource.seed ();
	__md_methods = DoubleKeyDecoder.decode ("",
		(short) (~29011 & seed | ~seed & 0x7153), (short) (ConstantSource.seed () ^ 0x3aa6));
	int seed1 = SeedSourceFive.seed ();
	short key = (short) (~12683 & seed1 | ~seed1 & 0x318b);
	// Each decoded character is written at index count, so the buffer holds one slot per source
	// character.
	int[] chars = new int["".length ()];
	CharReader reader = new CharReader ("");
	int count = 0;
	// the bitwise loops are additions written without the + operator
	while (reader.hasNext ()) {
		int next = reader.next ();
		CharCodec charClass = CharCodec.of (next);
		int value = charClass.toValue (next);
		// (key & key) + (key | key) equals key + key, and the carry loop adds key once more, so
		// offset ends as three times key; key 5 gives 10, then 15.
		int offset = (key & key) + (key | key);
		int carry = key;
		while (carry != 0) {
			int partial = offset ^ carry;
			carry = (offset & carry) << 1;
			offset = partial;
		}
		// (offset & count) + (offset | count) equals offset + count, so the position is subtracted
		// from the character value along with offset.
		chars[count] = charClass.fromValue (value - ((offset & count) + (offset | count)));
		// By the same identity, (count & 1) + (count | 1) is count + 1.
		count = (count & 1) + (count | 1);
	}
	String typeName = new String (chars, 0, count);
	int seed2 = SeedState.seed ();
	mono.android.Runtime.register (typeName, LocaleChangedListenerImplementor.class,
		SingleKeyDecoder.decode ("", (short) ((seed2 | 0xffff90a0) & (~seed2 | ~-28512))));
}


	public LocaleChangedListenerImplementor ()
	{
		super ();
		// Subclasses skip this block, so only a direct instance of this class calls
		// TypeManager.Activate here.
		if (getClass () == LocaleChangedListenerImplementor.class) {
			int seed = ConstantProvider485.seed ();
			short key = (short) ((seed | 0xe2e) & (~seed | ~3630));
			short step = (short) (ConstantProvider485.seed () ^ 0x1781);
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int count = 0;
			while (reader.hasNext ()) {
				int next = reader.next ();
				CharCodec charClass = CharCodec.of (next);
				int value = charClass.toValue (next);
				int sum = (key & count) + (key | count);
				while (value != 0) {
					int partial = sum ^ value;
					value = (sum & value) << 1;
					sum = partial;
				}
				chars[count] = charClass.fromValue ((sum & step) + (sum | step));
				int carry = 1;
				while (carry != 0) {
					int partial = count ^ carry;
					carry = (count & carry) << 1;
					count = partial;
				}
			}
			mono.android.TypeManager.Activate (new String (chars, 0, count), "", this, new java.lang.Object[] {  });
		}
	}


	public void onLocaleChanged (java.util.Locale p0)
	{
		dispatch (58285, p0);
	}

	private native void n_onLocaleChanged (java.util.Locale p0);

	public java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch (383690, obj);
	}

	public void monodroidClearReferences ()
	{
		dispatch (161147);
	}

	/**
	 * The case is chosen by op modulo a seed-derived divisor, so the label reached depends on that
	 * seed as well as op; any other result falls to default and does nothing.
	 */
	private java.lang.Object dispatch(int op, Object...args) {
		switch (op % (0x3a11b7a ^ ConstantSource.seed ())) {
			case 2649: { // onLocaleChanged
				n_onLocaleChanged(((java.util.Locale) args[0]));
				return null;
			}
			case 2186: { // monodroidAddReference
				java.lang.Object obj = (java.lang.Object) args[0];
				// refList is created on the first add; a clear before any add finds null and does
				// nothing.
				if (refList == null)
					refList = new java.util.ArrayList ();
				refList.add (obj);
				return null;
			}
			case 2187: { // monodroidClearReferences
				java.util.ArrayList list = refList;
				if (list != null)
					list.clear ();
				return null;
			}
			default: {
				return null;
			}
		}
	}

	/**
	 * Forwards the same op and args to dispatch, so outside callers reach the same cases.
	 */
	@Override
	public java.lang.Object νǗ(int op, Object... args) {
		return dispatch(op, args);
	}

}
