/*
 * Bridges the Java PrivacyManager.Listener callback to a managed Mono peer. The static initializer
 * rebuilds a type name and a method table from key-shifted code points and registers them with
 * mono.android.Runtime. The constructor activates the managed side. Every public method passes a
 * numeric id to dispatchListenerCall, which reduces it modulo a runtime key and then stores a
 * reference, clears the references or calls the native feature hook.
 */
package mono.com.urbanairship;

import java.util.ArrayList;

import app.flow.ActivationKeySource;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.DecodeKeySource;
import app.flow.DispatchModulus;
import app.flow.MaskKeySource;
import app.flow.MethodTableDecoder;
import app.flow.TypeNameDecoder;

public class PrivacyManager_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.PrivacyManager.Listener
{
/** @hide */
	public static final String __md_methods;
	/**
	 * Created on first add and afterwards only cleared, never reset to null, so added objects stay
	 * reachable from this peer until a clear.
	 */
	public ArrayList refList;

	static {
		__md_methods = MethodTableDecoder.decode(
				"",
				(short) (DecodeKeySource.key() ^ 0xffffb3de)
			);
		// Decodes the Java type name and the method table registered with the Mono runtime.
		int maskKey = MaskKeySource.key();
		// Equals maskKey ^ 0x78de through the identity (~c & k) | (~k & c) = k ^ c; the offset
		// below uses (k | c) & (~k | ~c) for the same XOR.
		short nameShift = (short) (~30942 & maskKey | ~maskKey & 0x78de);
		int offsetKey = MaskKeySource.key();
		short nameOffset = (short) ((offsetKey | 0x55da) & (~offsetKey | ~21978));
		int[] nameChars = new int["".length()];
		CharReader nameReader = new CharReader("");
		int nameLength = 0;
		while (nameReader.hasNext()) {
			int codePoint = nameReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			int value = codec.decode(codePoint);
			int sum = nameShift;
			int carry = nameLength;
			// Adds nameLength to nameShift without +: XOR gives the carry-free sum and AND shifted
			// left gives the carry, repeated until the carry is zero; for 5 + 3 the pairs go 6/2,
			// 4/4, 0/8, 8/0, giving 8.
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			// The index is part of the subtraction, so equal input characters at different
			// positions decode to different outputs.
			nameChars[nameLength] = codec.encode(value - sum - nameOffset);
			nameLength++;
		}
		String typeName = new String(nameChars, 0, nameLength);
		int decodeKey = DecodeKeySource.key();
		short methodShift = (short) ((decodeKey | 0xffffd000) & (~decodeKey | ~-12288));
		int[] methodChars = new int["".length()];
		CharReader methodReader = new CharReader("");
		int methodLength = 0;
		while (methodReader.hasNext()) {
			int codePoint = methodReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			int value = codec.decode(codePoint);
			int sum = methodShift;
			// The carry starts at methodShift, so this loop doubles the shift before the index is
			// added.
			int carry = methodShift;
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			int addend = methodLength;
			while (addend != 0) {
				int partial = sum ^ addend;
				addend = (sum & addend) << 1;
				sum = partial;
			}
			methodChars[methodLength] = codec.encode(value - sum);
			int step = 1;
			// Increments methodLength by one; it serves as both the write index and the final
			// string length.
			while (step != 0) {
				int partial = methodLength ^ step;
				step = (methodLength & step) << 1;
				methodLength = partial;
			}
		}
		mono.android.Runtime.register (
				typeName,
				PrivacyManager_ListenerImplementor.class,
				new String(methodChars, 0, methodLength)
			);
	}

	public PrivacyManager_ListenerImplementor ()
	{
		super ();
		if (getClass () == PrivacyManager_ListenerImplementor.class) {
			Object[] args = new Object[0];
			short typeShift = (short) (ActivationKeySource.key() ^ 0xffff9621);
			int activationKey = ActivationKeySource.key();
mono.android.TypeManager.Activate(TypeNameDecoder.decode(
						"",
						typeShift,
						(short) (~-16318 & activationKey | ~activationKey & ~0x3fbd)
				),
					"",
					this,
					args
				);
		}
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
dispatchListenerCall(49874, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
dispatchListenerCall(280367);
	}


	private native void n_onEnabledFeaturesChanged ();

	@Override
	public void onEnabledFeaturesChanged ()
	{
dispatchListenerCall(105836);
	}

	private Object dispatchListenerCall(int id, Object... args)
	{
		// The branch an id reaches depends on DispatchModulus at run time; any other remainder
		// returns null with no effect.
		switch (id % (0x3a11b7a ^ DispatchModulus.key())) {
			case 2186:
				{
					Object obj = args[0];
					if (this.refList == null)
						this.refList = new ArrayList<>();
					this.refList.add(obj);
					break;
				}
			case 2187:
				{
					ArrayList references = this.refList;
					if (references != null)
						references.clear();
					break;
				}
			case 2512:
				n_onEnabledFeaturesChanged();
				break;
			default:
				return null;
		}
		return null;
	}

	@Override
	public Object dispatchCall(int id,Object... a){return dispatchListenerCall(id,a);}
}
