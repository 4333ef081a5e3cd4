/*
 * Bridges the Java DeepLinkListener callback to a managed Mono peer. A static initializer rebuilds
 * a type name and a method table from key-shifted code points and registers them with
 * mono.android.Runtime. The constructor activates the peer only for exact instances. The reference
 * methods and onDeepLink pass numeric ids to dispatchDeepLinkCall, which reduces each id modulo a
 * runtime key and then adds to or clears refList, or forwards the link string to the native
 * handler and returns its Boolean.
 */
package mono.com.urbanairship.actions;

import java.util.ArrayList;

import app.flow.ActivationNameDecoder;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.DecodeKeySource;
import app.flow.DispatchModulus;
import app.flow.MethodListDecoder;
import app.flow.NameKeySource;
import app.flow.TypeKeySource;

public class DeepLinkListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.actions.DeepLinkListener
{
/** @hide */
	public static final String __md_methods;
	public ArrayList refList;

	static {
		__md_methods = MethodListDecoder.decode(
				"",
				(short) (DecodeKeySource.key() ^ 0xffffbd30)
			);
		// Decodes the Java type name and the method table registered with the Mono runtime.
		int nameKey = NameKeySource.key();
		short nameShift = (short) (~10293 & nameKey | ~nameKey & 0x2835);
		short nameOffset = (short) (NameKeySource.key() ^ 0x139a);
		int[] nameChars = new int["".length()];
		CharReader nameReader = new CharReader("");
		int nameLength = 0;
		while (nameReader.hasNext()) {
			int codePoint = nameReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			// Subtracts nameShift plus the index, written as (a & b) + (a | b), which equals a +
			// b; the next line adds nameOffset the same way.
			int value = codec.decode(codePoint) - ((nameShift & nameLength) + (nameShift | nameLength));
			nameChars[nameLength] = codec.encode((value & nameOffset) + (value | nameOffset));
			// Increments the index by one: for 2, (2 & 1) + (2 | 1) = 0 + 3 = 3.
			nameLength = (nameLength & 1) + (nameLength | 1);
		}
		String typeName = new String(nameChars, 0, nameLength);
		int shiftKey = TypeKeySource.key();
		short methodShift = (short) (~9277 & shiftKey | ~shiftKey & 0x243d);
		int offsetKey = TypeKeySource.key();
		short methodOffset = (short) (~10890 & offsetKey | ~offsetKey & 0x2a8a);
		int[] methodChars = new int["".length()];
		CharReader methodReader = new CharReader("");
		int methodLength = 0;
		while (methodReader.hasNext()) {
			int codePoint = methodReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			// Here the decoded value is the carry, so the loop adds it to the shift plus the index
			// before the offset is subtracted.
			int carry = codec.decode(codePoint);
			int sum = methodShift + methodLength;
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			methodChars[methodLength] = codec.encode(sum - methodOffset);
			methodLength = (methodLength & 1) + (methodLength | 1);
		}
		mono.android.Runtime.register (
				typeName,
				DeepLinkListenerImplementor.class,
				new String(methodChars, 0, methodLength)
			);
	}

	public DeepLinkListenerImplementor ()
	{
		super ();
		// A subclass instance skips this activation; only an object of exactly this class runs it.
		if (getClass () == DeepLinkListenerImplementor.class) {
			Object[] args = new Object[0];
			int typeKey = TypeKeySource.key();
mono.android.TypeManager.Activate(ActivationNameDecoder.decode(
						"",
						(short) ((typeKey | 0xeeb) & (~typeKey | ~3819))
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
dispatchDeepLinkCall(149224, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
dispatchDeepLinkCall(375743);
	}


	private native boolean n_onDeepLink (java.lang.String p0);

	@Override
	public boolean onDeepLink (java.lang.String p0)
	{
		return (Boolean) dispatchDeepLinkCall(256796, p0);
	}

	private Object dispatchDeepLinkCall(int id, Object... args)
	{
		// Stays null on both reference branches; only the deep-link branch sets it.
		Boolean result = null;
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
			case 2460:
				// args[0] is the link string that onDeepLink passed in.
				result = n_onDeepLink((String) args[0]);
				break;
			default:
				return null;
		}
		return result;
	}

	@Override
	public Object dispatchCall(int id,Object... a){return dispatchDeepLinkCall(id,a);}
}
