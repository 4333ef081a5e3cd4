/*
 * Connects this Java view to its managed peer type. The static initializer registers the class and
 * its method list with the Mono runtime. Each constructor first builds the base label renderer.
 * Then, only when the object is exactly this class, it activates the managed peer with two
 * computed strings and the constructor arguments. Reference bookkeeping and every other dispatch
 * go through one routing method, which stores references in refList.
 */
package welvetix;

import java.util.ArrayList;

import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.ArrayIterable;
import app.flow.StringDecoderC;
import app.flow.ArrayChecker;
import app.flow.CharCodec;
import app.flow.CharReader;

public class FormattedLabelRenderer
	extends crc643f46942d9dd1fff9.LabelRenderer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Only the low 16 bits of each XOR survive the short casts, and a short at or above 0x8000
		// turns negative, so the decoder receives a signed key.
		int seed = RandomSource.nextInt ();
		mono.android.Runtime.register (StringDecoderC.decodeText ("", (short) (seed ^ 0xffff9e02), (short) (RandomSource.nextInt () ^ 0xffff89f3)), FormattedLabelRenderer.class, __md_methods);
	}

	public FormattedLabelRenderer (android.content.Context p0)
	{
		super (p0);
		// The exact-class test leaves activation to a subclass's own constructor, so a subclass
		// instance is not activated twice.
		if (getClass () == FormattedLabelRenderer.class) {
			// both Activate arguments are decoded from obfuscated text
			short key = (short) (ConstantProvider485.value () ^ 0x7d2b);
			// The buffer is sized to the input text, n counts the characters written, and the
			// String built below takes only those n.
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int n = 0;
			while (reader.hasNext ()) {
				int c = reader.next ();
				// CharCodec.of picks a codec from the character, and each output character is that
				// codec's fromValue of the input value shifted by key plus the position n.
				CharCodec charClass = CharCodec.of (c);
				int v = charClass.toValue (c);
				chars[n] = charClass.fromValue (key + n + v);
				n++;
			}
			String first = new String (chars, 0, n);
			short key2 = (short) (ConstantProvider485.value () ^ 0xb94);
			int[] chars2 = new int["".length ()];
			CharReader reader2 = new CharReader ("");
			int m = 0;
			while (reader2.hasNext ()) {
				int c = reader2.next ();
				CharCodec charClass = CharCodec.of (c);
				int v = charClass.toValue (c);
				short[] table = CollectionOps.table;
				// Because + binds tighter than ^, this is table[m % length] ^ (2*key2 + m), with v
				// then added; the index wraps, so with a length of 4, m = 5 reads entry 1.
				chars2[m] = charClass.fromValue ((table[m % table.length] ^ key2 + key2 + m) + v);
				m++;
			}
			// Activate receives the two decoded strings, this object, and the constructor's own
			// arguments in their original order.
			mono.android.TypeManager.Activate (first, new String (chars2, 0, m), this, new java.lang.Object[] { p0 });
		}
	}

	public FormattedLabelRenderer (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == FormattedLabelRenderer.class) {
			// both Activate arguments are decoded from obfuscated text
			short key = (short) (StateTableRandom.nextInt () ^ 0x56d6);
			short step = (short) (StateTableRandom.nextInt () ^ 0x667c);
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int n = 0;
			while (reader.hasNext ()) {
				int c = reader.next ();
				CharCodec charClass = CharCodec.of (c);
				int v = charClass.toValue (c);
				short[] table = CollectionOps.table;
				// The shift for each character is (2*key + n*step) XOR the wrapped table entry, so
				// step makes the offset grow with the position before the table mixes it.
				chars[n] = charClass.fromValue (((key + key + n * step) ^ table[n % table.length]) + v);
				n++;
			}
			String first = new String (chars, 0, n);
			short key2 = (short) (StateTableRandom.nextInt () ^ 0x2ce4);
			int[] chars2 = new int["".length ()];
			CharReader reader2 = new CharReader ("");
			int m = 0;
			while (reader2.hasNext ()) {
				int c = reader2.next ();
				CharCodec charClass = CharCodec.of (c);
				int v = charClass.toValue (c);
				// Here the shift is three times key2 plus the position, with no table involved.
				chars2[m] = charClass.fromValue (key2 + key2 + key2 + m + v);
				m++;
			}
			mono.android.TypeManager.Activate (first, new String (chars2, 0, m), this, new java.lang.Object[] { p0, p1 });
		}
	}

	public FormattedLabelRenderer (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == FormattedLabelRenderer.class) {
			int seed = ConstantSource.value ();
			mono.android.TypeManager.Activate (ArrayIterable.decodeText ("", (short) (seed ^ ~0x31e8)), ArrayChecker.decodeString ("", (short) (ConstantProvider485.value () ^ 0x27f6)), this, new java.lang.Object[] { p0, p1, p2 });
		}
	}

	// Calls are routed by an id reduced with a runtime modulus; unknown ids go to the base class.
	private Object handleLabelCall (int code, Object... args)
	{
		// The modulus is read from SeedState on every call, so the case a code reaches depends on
		// the current seed; a seed equal to 0x3a11b7a makes the modulus zero and % throws
		// ArithmeticException.
		int id = code % (0x3a11b7a ^ SeedState.getSeed ());
		switch (id) {
		case 2186:
			if (refList == null)
				refList = new ArrayList<> ();
			// The list is created on the first add, and clear empties it without discarding it, so
			// clearing before any add does nothing.
			refList.add (args[0]);
			break;
		case 2187:
			if (refList != null)
				refList.clear ();
			break;
		default:
			// The base class receives the reduced id, not the caller's original code.
			return super.dispatch (id, args);
		}
		return null;
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// This fixed code stores obj only if it reduces to 2186 under the current seed; otherwise
		// the call goes to the base dispatch.
		handleLabelCall (184990, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		handleLabelCall (320107);
	}

	@Override
	public Object dispatch (int code, Object... args)
	{
		return handleLabelCall (code, args);
	}

	/**
	 * Holding objects in this field keeps them reachable for as long as this renderer is
	 * reachable.
	 */
	public ArrayList refList;
}
