/*
 * Acts as a Java-side peer that passes TagGroupListener callbacks to a native method and keeps
 * Java references for the Mono runtime. The static initializer decodes three strings from
 * key-shifted code points: the __md_methods field, a type name, and a method list, and passes the
 * last two to mono.android.Runtime.register. The constructor activates the managed counterpart
 * only when this exact class is instantiated. Every callback sends a numeric code to
 * dispatchTagGroupListener, whose selected branch either appends to refList, clears it, or
 * forwards the list to the native method.
 */
package mono.com.urbanairship.channel;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.DispatchSeed;
import app.flow.PeerSeed;
import app.flow.RuntimeSeed;
import app.flow.TypeNameSeed;

public class TagGroupListenerImplementor
        implements
                mono.android.IGCUserPeer,
                com.urbanairship.channel.TagGroupListener
{
	public static final String __md_methods;
	static {
		// Decodes the native method list.
		short methodsKey = (short) (PeerSeed.value () ^ 0x3103);
		int[] methodChars = new int ["".length ()];
		CharReader methodCodePoints = new CharReader ("");
		int methodLength = 0;
		while (methodCodePoints.hasNext ()) {
			int codePoint = methodCodePoints.next ();
			CharCodec codec = CharCodec.of (codePoint);
			int value = codec.decode (codePoint);
			// Adds the key XOR the index, so consecutive characters get non-linear offsets, unlike
			// the plain addition in the other loops.
			methodChars [methodLength] = codec.encode (value + (methodsKey ^ methodLength));
			methodLength++;
		}
		__md_methods = new String (methodChars, 0, methodLength);

		// Decodes the managed type name used for registration.
		short classKey = (short) (TypeNameSeed.value () ^ 0xffff985b);
		short classOffset = (short) (TypeNameSeed.value () ^ 0xfffff37f);
		int[] classChars = new int ["".length ()];
		CharReader classCodePoints = new CharReader ("");
		int classLength = 0;
		while (classCodePoints.hasNext ()) {
			int codePoint = classCodePoints.next ();
			CharCodec codec = CharCodec.of (codePoint);
			// Key and index are added before the offset, so index 2 adds classKey + 2 +
			// classOffset in total.
			int value = classKey + classLength + codec.decode (codePoint);
			classChars [classLength] = codec.encode (value + classOffset);
			classLength++;
		}
		String className = new String (classChars, 0, classLength);

		// Decodes the method list passed to the runtime.
		short registerKey = (short) (PeerSeed.value () ^ 0x1fc);
		short registerStep = (short) (PeerSeed.value () ^ 0x8ef);
		int[] registerChars = new int ["".length ()];
		CharReader registerCodePoints = new CharReader ("");
		int registerLength = 0;
		while (registerCodePoints.hasNext ()) {
			int codePoint = registerCodePoints.next ();
			CharCodec codec = CharCodec.of (codePoint);
			// Multiplication binds tighter than XOR, so the subtrahend is (index * step) ^ key; at
			// index 0 it is just the key.
			registerChars [registerLength] = codec.encode (codec.decode (codePoint) - (registerLength * registerStep ^ registerKey));
			registerLength++;
		}
		// Registration uses the third decoded string, not __md_methods.
		mono.android.Runtime.register (className, TagGroupListenerImplementor.class, new String (registerChars, 0, registerLength));
	}


	public TagGroupListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class triggers activation; subclasses skip it.
		if (getClass () == TagGroupListenerImplementor.class) {
			// Decodes the managed type name to activate.
			short typeKey = (short) (RuntimeSeed.value () ^ 0xffff830b);
			int[] typeChars = new int ["".length ()];
			CharReader typeCodePoints = new CharReader ("");
			int typeLength = 0;
			while (typeCodePoints.hasNext ()) {
				int codePoint = typeCodePoints.next ();
				CharCodec codec = CharCodec.of (codePoint);
				int value = codec.decode (codePoint);
				// Each character adds the key plus its index, so index 3 adds typeKey + 3.
				typeChars [typeLength] = codec.encode ((typeKey + typeLength) + value);
				typeLength++;
			}
			mono.android.TypeManager.Activate (new String (typeChars, 0, typeLength), "", this, new java.lang.Object[] {  });
		}
	}

	@Override
	public void onTagGroupsMutationUploaded (java.util.List p0)
	{
		dispatchTagGroupListener(360596, p0);
	}

	private native void n_onTagGroupsMutationUploaded (java.util.List p0);

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatchTagGroupListener(125380, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatchTagGroupListener(355873);
	}

	/**
	 * Holds objects passed to monodroidAddReference until monodroidClearReferences empties it.
	 */
	public java.util.ArrayList refList;

	private Object dispatchTagGroupListener (int flow, Object... args)
	{
		int v;
		v = flow;
		// The code is reduced modulo a DispatchSeed-derived divisor; the remainder selects the
		// case, and a remainder without a case returns null and does nothing.
		v = v % (0x3a11b7a ^ DispatchSeed.value ());
		switch (v) {
		default: {
			return null;
		}
		case 2186: {
			Object obj = (Object) args[0];
			if ((refList == null)) {
				refList = new java.util.ArrayList ();
			}
			refList.add (obj);
			break;
		}
		case 2187: {
			// Clearing before any add is allowed, since the list may still be null.
			if (refList != null) {
				refList.clear ();
			}
			break;
		}
		case 2936: {
			n_onTagGroupsMutationUploaded ((java.util.List) args[0]);
			break;
		}
		}
		return null;
	}

	@Override
	public Object νǗ (int v, Object ...args) {return dispatchTagGroupListener (v, args);}

}
