/*
 * Acts as a Java-side peer that passes AttributeListener callbacks to a native method and keeps
 * Java references for the Mono runtime. The static initializer builds __md_methods and a managed
 * type name from key-shifted code points, then registers the class with mono.android.Runtime. The
 * constructor activates the managed counterpart only for this exact class. Every callback sends a
 * numeric code to dispatchAttributeListener, which picks a branch that appends to refList, clears
 * it, or calls the native method.
 */
package mono.com.urbanairship.channel;

import app.flow.CharCodec;
import app.flow.ClassNameSeed;
import app.flow.CharReader;
import app.flow.DispatchSeed;
import app.flow.KeyTable;
import app.flow.MethodListSeed;
import app.flow.PeerSeed;
import app.flow.RuntimeSeed;
import app.flow.StringDecoder;

public class AttributeListenerImplementor
        implements
                mono.android.IGCUserPeer,
                com.urbanairship.channel.AttributeListener
{
	public static final String __md_methods;
	static {
		// Decodes the native method list.
		short methodsKey = (short) (MethodListSeed.value () ^ 0x102d);
		short methodsOffset = (short) (MethodListSeed.value () ^ 0x2a47);
		int[] methodChars = new int ["".length ()];
		CharReader methodCodePoints = new CharReader ("");
		int methodLength = 0;
		while (methodCodePoints.hasNext ()) {
			int codePoint = methodCodePoints.next ();
			CharCodec codec = CharCodec.of (codePoint);
			// Each code point is shifted by the key plus its position, then by the offset, so the
			// same input character decodes differently at each index.
			int value = codec.decode (codePoint) + (methodsKey + methodLength);
			methodChars [methodLength] = codec.encode (value - methodsOffset);
			methodLength++;
		}
		__md_methods = new String (methodChars, 0, methodLength);

		// Decodes the managed type name used for registration.
		short classKey = (short) (ClassNameSeed.value () ^ 0xffffeb2a);
		int[] classChars = new int ["".length ()];
		CharReader classCodePoints = new CharReader ("");
		int classLength = 0;
		while (classCodePoints.hasNext ()) {
			int codePoint = classCodePoints.next ();
			CharCodec codec = CharCodec.of (codePoint);
			int value = codec.decode (codePoint);
			short[] keys = KeyTable.keys;
			// The table key cycles by position, so with four table keys index 4 reuses keys[0].
			short tableKey = keys [classLength % keys.length];
			classChars [classLength] = codec.encode (value - (tableKey ^ (classKey + classLength)));
			classLength++;
		}
		String className = new String (classChars, 0, classLength);

		short registerKey = (short) (RuntimeSeed.value () ^ 0xffff82f3);
		short registerOffset = (short) (RuntimeSeed.value () ^ 0xffff8bde);
		// Registration runs once, at class initialization, before any instance can dispatch to the
		// native method.
		mono.android.Runtime.register (className, AttributeListenerImplementor.class,
				StringDecoder.decode ("", registerKey, registerOffset));
	}


	public AttributeListenerImplementor ()
	{
		super ();
		// A subclass skips activation here, so the managed counterpart is created once per exact
		// class.
		if (getClass () == AttributeListenerImplementor.class) {
			// Decodes the managed type name to activate.
			short typeKey = (short) (PeerSeed.value () ^ 0x6a86);
			int[] typeChars = new int ["".length ()];
			CharReader typeCodePoints = new CharReader ("");
			int typeLength = 0;
			while (typeCodePoints.hasNext ()) {
				int codePoint = typeCodePoints.next ();
				CharCodec codec = CharCodec.of (codePoint);
				int value = codec.decode (codePoint);
				// Each character subtracts three times the key plus its index, so index 0
				// subtracts 3*typeKey.
				typeChars [typeLength] = codec.encode (value - (typeKey + typeKey + typeKey + typeLength));
				typeLength++;
			}
			mono.android.TypeManager.Activate (new String (typeChars, 0, typeLength), "", this, new java.lang.Object[] {  });
		}
	}

	@Override
	public void onAttributeMutationsUploaded (java.util.List p0)
	{
		dispatchAttributeListener(204998, p0);
	}

	private native void n_onAttributeMutationsUploaded (java.util.List p0);

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatchAttributeListener(220756, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatchAttributeListener(391639);
	}

	/**
	 * Created lazily on the first add and emptied, not discarded, on clear, so it stays null until
	 * something is added.
	 */
	public java.util.ArrayList refList;

	private Object dispatchAttributeListener (int flow, Object... args)
	{
		int v;
		v = flow;
		// The remainder of the caller's code, taken modulo a DispatchSeed-derived divisor, selects
		// the case; a remainder with no case does nothing and returns null.
		v = v % (0x3a11b7a ^ DispatchSeed.value ());
		switch (v) {
		default: {
			return null;
		}
		case 2186: {
			Object obj = (Object) args[0];
			// Creates the list on first use, so monodroidAddReference works even if no reference
			// was ever added.
			if ((refList == null)) {
				refList = new java.util.ArrayList ();
			}
			refList.add (obj);
			break;
		}
		case 2187: {
			if (refList != null) {
				refList.clear ();
			}
			break;
		}
		case 2324: {
			n_onAttributeMutationsUploaded ((java.util.List) args[0]);
			break;
		}
		}
		return null;
	}

	@Override
	public Object νǗ (int v, Object ...args) {return dispatchAttributeListener (v, args);}

}
