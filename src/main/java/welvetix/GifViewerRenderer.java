/*
 * Binds this Java web-view renderer to its managed peer. It follows the same pattern as the label
 * renderer: the class is registered with the Mono runtime under a computed name. Each constructor
 * calls the base constructor and then activates the peer, but only for an exact instance of this
 * class. The add-reference, clear-reference and generic dispatch calls all go through one
 * seed-dependent router.
 */
package welvetix;

import java.util.ArrayList;

import app.flow.SeedSourceFive;
import app.flow.ShortArraySequence;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.StringDecoderA;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.SemaphoreCancelHandler;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;

public class GifViewerRenderer
	extends crc643f46942d9dd1fff9.WebViewRenderer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// the registered name is decoded from obfuscated text
		short key = (short) (SeedSourceFive.value () ^ 0x4ee1);
		int[] chars = new int["".length ()];
		CharReader reader = new CharReader ("");
		int n = 0;
		while (reader.hasNext ()) {
			int c = reader.next ();
			CharCodec charClass = CharCodec.of (c);
			chars[n] = charClass.fromValue (charClass.toValue (c) - (key + key + n));
			n++;
		}
		mono.android.Runtime.register (new String (chars, 0, n), GifViewerRenderer.class, __md_methods);
	}

	public GifViewerRenderer (android.content.Context p0)
	{
		super (p0);
		if (getClass () == GifViewerRenderer.class) {
			// Two successive MersenneTwister draws feed the two keys, so the order of these calls
			// decides which value each key gets.
			int seed = MersenneTwister.nextInt ();
			int seed2 = MersenneTwister.nextInt ();
			String first = ShortArraySequence.decodeString ("", (short) (seed ^ 0x6eff), (short) (seed2 ^ 0x1409));
			// the second Activate argument is decoded from obfuscated text
			short key = (short) (RandomSource2.initAndGetInt () ^ 0xffff8aa4);
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int n = 0;
			while (reader.hasNext ()) {
				int c = reader.next ();
				CharCodec charClass = CharCodec.of (c);
				// Each output character is the codec value minus key + n, so the subtracted amount
				// grows by one per position.
				chars[n] = charClass.fromValue (charClass.toValue (c) - (key + n));
				n++;
			}
			mono.android.TypeManager.Activate (first, new String (chars, 0, n), this, new java.lang.Object[] { p0 });
		}
	}

	public GifViewerRenderer (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == GifViewerRenderer.class) {
			short key = (short) (StateTableRandom.nextInt () ^ 0x4de7);
			int seed = StateTableRandom.nextInt ();
			String first = ArrayOps3.decodeText ("", key, (short) (seed ^ 0x4a29));
			// the second Activate argument is decoded from obfuscated text
			short offset = (short) (RandomSource2.initAndGetInt () ^ 0xffffee9f);
			short shift = (short) (RandomSource2.initAndGetInt () ^ ~0x441b);
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int n = 0;
			while (reader.hasNext ()) {
				int c = reader.next ();
				CharCodec charClass = CharCodec.of (c);
				int v = charClass.toValue (c);
				chars[n] = charClass.fromValue (offset + n + v - shift);
				n++;
			}
			mono.android.TypeManager.Activate (first, new String (chars, 0, n), this, new java.lang.Object[] { p0, p1 });
		}
	}

	public GifViewerRenderer (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == GifViewerRenderer.class) {
			int seed = SeedState.getSeed ();
			// Both Activate names come from decoders in different helper classes, each keyed by a
			// seed XOR cut to 16 bits.
			String first = StringDecoderA.decodeString ("", (short) (seed ^ 0x788f));
			int seed2 = ConstantSource.value ();
			mono.android.TypeManager.Activate (first, SemaphoreCancelHandler.decodeString ("", (short) (seed2 ^ 0xffff8eed), (short) (ConstantSource.value () ^ 0xffffd0b7)), this, new java.lang.Object[] { p0, p1, p2 });
		}
	}

	// Calls are routed by an id reduced with a runtime modulus; unknown ids go to the base class.
	private Object handleGifCall (int code, Object... args)
	{
		// The seed is read at call time, so the same code can land in different cases as the seed
		// changes, and a zero modulus throws ArithmeticException.
		int id = code % (0x3a11b7a ^ SeedState.getSeed ());
		switch (id) {
		case 2186:
			if (refList == null)
				refList = new ArrayList<> ();
			// The list is created lazily here, so it stays null until the first reference is
			// stored.
			refList.add (args[0]);
			break;
		case 2187:
			if (refList != null)
				refList.clear ();
			break;
		default:
			// Any id other than 2186 or 2187 goes to the base class already reduced.
			return super.dispatch (id, args);
		}
		return null;
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// This fixed code, like the one in the clear call below it, reaches the add or clear case
		// only if it reduces to 2186 or 2187 under the current seed.
		handleGifCall (121406, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		handleGifCall (268445);
	}

	@Override
	public Object dispatch (int code, Object... args)
	{
		return handleGifCall (code, args);
	}

	/**
	 * Objects stored here stay reachable for as long as this renderer does, until a clear empties
	 * the list.
	 */
	public ArrayList refList;
}
