/*
 * Registers this broadcast receiver with the Mono runtime when the class loads, and activates a
 * managed peer when an instance of exactly this class is built. The three public callbacks each
 * pass a fixed integer id and their arguments to dispatch. Dispatch reduces the id modulo a value
 * derived at run time and then either forwards to the native onReceive, adds to or clears refList,
 * or does nothing. The static block and the constructor build their strings from character codes
 * shifted by keys before handing them to the runtime.
 */
package torlaza;

import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ArchiveReader;
import app.flow.MersenneTwister;

public class GpsConnectivityChangeReceiver
	extends android.content.BroadcastReceiver
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		int seed = ConstantProvider485.value ();
		__md_methods = ArchiveReader.decode ("",
				(short) ((seed | 0x5349) & (~seed | ~21321)), (short) (ConstantProvider485.value () ^ 0x1510));

		// decode the managed type name
		int typeSeed = ConstantSource.value ();
		// (s | K) & (~s | ~K) equals s XOR K, so the key is the seed XORed with a fixed constant
		// and truncated to 16 bits.
		short typeKey = (short) ((typeSeed | 0xffff9c29) & (~typeSeed | ~-25559));
		int[] typeChars = new int[""
				.length ()];
		CharReader typeReader = new CharReader ("");
		int typeLength = 0;
		while (typeReader.hasNext ()) {
			int codePoint = typeReader.next ();
			CharCodec charClass = CharCodec.of (codePoint);
			// Each character is shifted back by twice the key plus its position, so the character
			// at position 2 drops by 2*key + 2.
			typeChars[typeLength] = charClass.fromCode (charClass.toCode (codePoint) - (typeKey + typeKey + typeLength));
			// This equals typeLength + 1: for 2 it gives 0 + 3 = 3.
			typeLength = (typeLength & 1) + (typeLength | 1);
		}
		String typeName = new String (typeChars, 0, typeLength);

		// decode the registered method list
		int baseSeed = MersenneTwister.value ();
		short baseKey = (short) ((baseSeed | 0x3bf5) & (~baseSeed | ~15349));
		int stepSeed = MersenneTwister.value ();
		short stepKey = (short) ((stepSeed | 0x5444) & (~stepSeed | ~21572));
		int[] methodChars = new int[""
				.length ()];
		CharReader methodReader = new CharReader ("");
		int methodLength = 0;
		while (methodReader.hasNext ()) {
			int codePoint = methodReader.next ();
			CharCodec charClass = CharCodec.of (codePoint);
			int code = charClass.toCode (codePoint);
			int step = methodLength * stepKey;
			// This uses the same XOR identity, so sum starts as position*stepKey XOR baseKey.
			int sum = (step | baseKey) & (~step | ~baseKey);
			// add code to sum by carry propagation
			while (code != 0) {
				int partial = sum ^ code;
				code = (sum & code) << 1;
				sum = partial;
			}
			methodChars[methodLength] = charClass.fromCode (sum);
			// Increments methodLength through XOR and carry: from 3, next is 2 with carry 2, then
			// 0 with carry 4, then 4 with carry 0, giving 4.
			int carry = 1;
			while (carry != 0) {
				int next = methodLength ^ carry;
				carry = (methodLength & carry) << 1;
				methodLength = next;
			}
		}
		mono.android.Runtime.register (typeName, GpsConnectivityChangeReceiver.class, new String (methodChars, 0, methodLength));
	}

	public GpsConnectivityChangeReceiver ()
	{
		super ();
		// Activation runs only for this exact class, so an instance of a subclass skips it.
		if (getClass () == GpsConnectivityChangeReceiver.class) {
			java.lang.Object[] args = new java.lang.Object[0];
			int seed = StateTableRandom.value ();
			short key = (short) ((seed | 0x5c08) & (~seed | ~23560));
			int[] chars = new int[""
					.length ()];
			CharReader reader = new CharReader ("");
			int length = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec charClass = CharCodec.of (codePoint);
				// Unlike the type name, the shift here is the key plus the position, not twice the
				// key.
				chars[length] = charClass.fromCode (charClass.toCode (codePoint) - (key + length));
				int carry = 1;
				while (carry != 0) {
					int next = length ^ carry;
					carry = (length & carry) << 1;
					length = next;
				}
			}
			mono.android.TypeManager.Activate (new String (chars, 0, length), "", this, args);
		}
	}


	public void onReceive (android.content.Context p0, android.content.Intent p1)
	{
		// Which case handles this id depends on the value SeedState supplies at run time.
		dispatch (262288, p0, p1);
	}

	private native void n_onReceive (android.content.Context p0, android.content.Intent p1);

	/**
	 * Created lazily by the first add, and clearing it while it is still null does nothing.
	 */
	public java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch (359846, obj);
	}

	public void monodroidClearReferences ()
	{
		dispatch (77693);
	}

	// routes calls by id modulo a runtime key
	private java.lang.Object dispatch (int id, java.lang.Object... args)
	{
		// An id whose remainder matches no case returns null with no side effect.
		switch (id % (0x3a11b7a ^ SeedState.value ())) {
			case 4:
				n_onReceive ((android.content.Context) args[0], (android.content.Intent) args[1]);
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
				if (refList != null)
					refList.clear ();
				break;
			default:
				return null;
		}
		return null;
	}

	/**
	 * Forwards a caller-supplied id straight to dispatch, so callers must use ids that reduce to
	 * the intended case.
	 */
	@Override
	public java.lang.Object νǗ (int id, java.lang.Object... args)
	{
		return dispatch (id, args);
	}
}
