/*
 * A button renderer whose static initializer builds two strings at load time and registers the
 * class through mono.android.Runtime.register. Each constructor, when the object is exactly this
 * class, builds a type name and a signature string and passes them with itself and its arguments
 * to TypeManager.Activate. The two overridden callbacks and the two reference methods all go
 * through invoke. invoke reduces a request number to an index with a seed-dependent modulus, then
 * calls a native method, edits refList, or hands the index to super.dispatch.
 */
package welvetix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import crc643f46942d9dd1fff9.ButtonRenderer;

import java.util.ArrayList;

import app.flow.ConstantProvider;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.ConstantSource;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ArchiveReader;
import app.flow.MersenneTwister;
import app.flow.ArgChecker;

import mono.android.TypeManager;

public class WordWrapButtonRenderer
	extends ButtonRenderer
{
	/**
	 * Assigned once in the static block, before register runs, so it is set whenever the class is
	 * in use.
	 */
	public static final String __md_methods;
	static {
		__md_methods = ArgChecker.decodeString ("",
				(short) (RandomSource.getSeed () ^ 0xffffc4da), (short) (RandomSource.getSeed () ^ 0xffffb91e));

		// each character is shifted by a seed-derived key plus its index
		short firstKey = (short) (RandomSource2.getSeed () ^ 0xffffb153);
		// The array is sized to the source's char count, which is at least the number of code
		// points read, so the loop cannot overrun it.
		int[] firstCodes = new int["".length ()];
		CharReader firstReader = new CharReader ("");
		int firstLength = 0;
		while (firstReader.hasNext ()) {
			int codePoint = firstReader.next ();
			CharCodec charClass = CharCodec.forCodePoint (codePoint);
			// For example, with key 1, index 2 and a char value 10, the stored value is 1*3+2+10 =
			// 15.
			firstCodes[firstLength] = charClass.fromValue (firstKey * 3 + firstLength + charClass.toValue (codePoint));
			firstLength++;
		}
		String firstArg = new String (firstCodes, 0, firstLength);

		short secondKey = (short) (ConstantSource.getSeed () ^ 0xffffb2a2);
		int[] secondCodes = new int["".length ()];
		CharReader secondReader = new CharReader ("");
		int secondLength = 0;
		while (secondReader.hasNext ()) {
			int codePoint = secondReader.next ();
			CharCodec charClass = CharCodec.forCodePoint (codePoint);
			secondCodes[secondLength] = charClass.fromValue (secondKey * 2 + secondLength + charClass.toValue (codePoint));
			secondLength++;
		}
		// Registration needs both strings finished, so it comes after both loops.
		mono.android.Runtime.register (firstArg, WordWrapButtonRenderer.class, new String (secondCodes, 0, secondLength));
	}
	/**
	 * Created on the first add in invoke; a clear empties it but leaves the list in place.
	 */
	public ArrayList refList;
	public WordWrapButtonRenderer (Context p0)
	{
		super (p0);
		// Subclasses skip this block, so only an exact instance activates with these constructor
		// arguments.
		if (getClass () == WordWrapButtonRenderer.class) {
			Object[] args = new Object[] { p0 };
			// each character is shifted back by the key xor its index
			short key = (short) (MersenneTwister.getSeed () ^ 0x23a2);
			int[] codes = new int["".length ()];
			CharReader reader = new CharReader ("");
			int length = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec charClass = CharCodec.forCodePoint (codePoint);
				codes[length] = charClass.fromValue (charClass.toValue (codePoint) - (key ^ length));
				length++;
			}
			String firstArg = new String (codes, 0, length);
			int firstSeed = RandomSource2.getSeed ();
			int secondSeed = RandomSource2.getSeed ();
			// The signature string is built from the two seeds read just above.
			TypeManager.Activate (firstArg,
					ArchiveReader.decode ("",
							(short) (firstSeed ^ 0xffff9da6), (short) (secondSeed ^ 0xffffc088)),
					this, args);
		}
	}

	public WordWrapButtonRenderer (Context p0, AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == WordWrapButtonRenderer.class) {
			Object[] args = new Object[] { p0, p1 };
			short key = (short) (ConstantSource.getSeed () ^ 0xffffcb53);
			int[] codes = new int["".length ()];
			CharReader reader = new CharReader ("");
			int length = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec charClass = CharCodec.forCodePoint (codePoint);
				codes[length] = charClass.fromValue (charClass.toValue (codePoint) - (key * 2 + length));
				length++;
			}
			String firstArg = new String (codes, 0, length);

			// each character is shifted by (index * step) xor base
			short base = (short) (ConstantSource.getSeed () ^ 0xfffffd4e);
			short step = (short) (ConstantSource.getSeed () ^ 0xffffa65f);
			int[] secondCodes = new int["".length ()];
			CharReader secondReader = new CharReader ("");
			int secondLength = 0;
			while (secondReader.hasNext ()) {
				int codePoint = secondReader.next ();
				CharCodec charClass = CharCodec.forCodePoint (codePoint);
				secondCodes[secondLength] = charClass.fromValue (((secondLength * step) ^ base) + charClass.toValue (codePoint));
				secondLength++;
			}
			// Both strings must be finished before activation.
			TypeManager.Activate (firstArg, new String (secondCodes, 0, secondLength), this, args);
		}
	}

	public WordWrapButtonRenderer (Context p0, AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == WordWrapButtonRenderer.class) {
			Object[] args = new Object[] { p0, p1, p2 };
			short key = (short) (ConstantSource.getSeed () ^ 0xffff994f);
			int[] codes = new int["".length ()];
			CharReader reader = new CharReader ("");
			int length = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec charClass = CharCodec.forCodePoint (codePoint);
				codes[length] = charClass.fromValue (charClass.toValue (codePoint) - (key + length));
				length++;
			}
			String firstArg = new String (codes, 0, length);
			short firstKey = (short) (ConstantProvider.getSeed () ^ 0x500);
			int seed = ConstantProvider.getSeed ();
			// The key and the seed are read separately, before the signature string is built.
			TypeManager.Activate (firstArg,
					ArrayOps3.decode ("",
							firstKey, (short) (seed ^ 0x52d2)),
					this, args);
		}
	}


	@Override
	public void onDetachedFromWindow ()
	{
		// Which branch runs depends on the index invoke derives from this constant and the runtime
		// seed.
		invoke (202693);
	}

	private native void n_onDetachedFromWindow ();


	@Override
	public boolean onRequestSendAccessibilityEvent (View p0, AccessibilityEvent p1)
	{
		// Unboxing needs invoke to return a Boolean; a null result would throw
		// NullPointerException.
		return (Boolean) invoke (43734, p0, p1);
	}

	private native boolean n_onRequestSendAccessibilityEvent (View p0, AccessibilityEvent p1);

	private Object invoke (int which, Object... p)
	{
		Object rtn = null;
		// Java's % keeps the sign of the dividend, so a positive request number gives an index of
		// zero or more. A zero divisor would throw ArithmeticException.
		int index = which % (0x3a11b7a ^ SeedState.getSeed ());
		switch (index) {
			case 19:
				n_onDetachedFromWindow ();
				break;
			case 20:
				rtn = (Object)n_onRequestSendAccessibilityEvent ((View) p[0], (AccessibilityEvent) p[1]);
				break;
			case 2186:
			{
				Object __obj = p[0];
				if (refList == null) {
					refList = new ArrayList ();
				}
				refList.add (__obj);
				break;
			}
			case 2187:
				if (refList != null) {
					refList.clear ();
				}
				break;
			default:
				// Returns super.dispatch's result directly and skips rtn. It calls super rather
				// than this.dispatch, so it does not loop back into invoke.
				return super.dispatch (index, p);
		}
		// Stays null for the native void call and for both reference cases.
		return rtn;
	}


	@Override
	public void monodroidAddReference (Object obj)
	{
		// Wrapping obj explicitly makes it p[0] even when obj is itself an Object[]. Passed bare,
		// such an array would become p.
		invoke(184990, new Object[]{
			obj
		});
	}


	@Override
	public void monodroidClearReferences ()
	{
		// No arguments are passed, so whichever case this index selects must not read p.
		invoke(300237);
	}

	@Override
	public Object dispatch (int which, Object... p)
	{
		// Outside callers reach the same switch as the overridden callbacks.
		return invoke (which, p);
	}

}
