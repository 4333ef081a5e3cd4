/*
 * Binder peer that registers itself with the Mono runtime when the class loads and activates a
 * managed counterpart when built as exactly this class. Both steps build a name string one
 * character at a time from a literal, using keys read from helper classes. The peer reference
 * calls and νǗ all go through one private dispatch method, which keeps references in refList.
 */
package obvovik;

import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.ConstantsF;
import app.flow.CharCodec;
import app.flow.CharReader;

public class BluetoothManagerBinder
	extends android.os.Binder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		int seed = ConstantProvider485.value ();
		// (a | b) & (~a | ~b) equals a ^ b, so key is the seed XORed with 0x363d, cut to 16 bits.
		short key = (short) ((seed | 0x363d) & (~seed | ~13885));
		int stepSeed = ConstantProvider485.value ();
		short step = (short) ((stepSeed | 0x1c89) & (~stepSeed | ~7305));
		int[] chars = new int["".length ()];
		CharReader iterator = new CharReader ("");
		int length = 0;
		while (iterator.hasNext ()) {
			int codePoint = iterator.next ();
			CharCodec codec = CharCodec.of (codePoint);
			// Each character is shifted down by (position * step) XOR key, since * binds tighter
			// than ^.
			chars[length] = codec.encode (codec.decode (codePoint) - (length * step ^ key));
			length = (length & 1) + (length | 1);
		}
		mono.android.Runtime.register (new String (chars, 0, length), BluetoothManagerBinder.class, __md_methods);
	}


	public BluetoothManagerBinder ()
	{
		super ();
		// Subclasses skip this activation, so it runs only for direct instances.
		if (getClass () == BluetoothManagerBinder.class) {
			short key = (short) (ConstantsF.value () ^ 0xffffcb60);
			int[] chars = new int["".length ()];
			CharReader iterator = new CharReader ("");
			int length = 0;
			while (iterator.hasNext ()) {
				int codePoint = iterator.next ();
				CharCodec codec = CharCodec.of (codePoint);
				int addend = codec.decode (codePoint);
				// Each output character is key + position + decoded code point, summed by the
				// carry loop below.
				int sum = key + length;
				// bitwise addition of addend to sum
				while (addend != 0) {
					int partial = sum ^ addend;
					addend = (sum & addend) << 1;
					sum = partial;
				}
				chars[length] = codec.encode (sum);
				// bitwise increment of length
				int carry = 1;
				while (carry != 0) {
					int partial = length ^ carry;
					carry = (length & carry) << 1;
					length = partial;
				}
			}
			mono.android.TypeManager.Activate (new String (chars, 0, length), "", this, new java.lang.Object[] {  });
		}
	}

	public java.util.ArrayList refList;

	// Routes wrapper calls by selector id
	private java.lang.Object dispatch (int id, java.lang.Object... args)
	{
		// A negative id leaves a non-positive remainder, so it matches no case and returns null.
		switch (id % (0x3a11b7a ^ SeedState.value ())) {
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
				if (list != null)
					list.clear ();
				break;
			}
		default:
			return null;
		}
		return null;
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch (37952, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch (53849);
	}

	@Override
	public java.lang.Object νǗ (int id, java.lang.Object... args)
	{
		return dispatch (id, args);
	}
}
