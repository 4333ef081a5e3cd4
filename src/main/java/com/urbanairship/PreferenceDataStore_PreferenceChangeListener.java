/*
 * Registers this class with mono.android.Runtime as the Java side of a managed preference-change
 * listener, and forwards each callback to native code. The static initializer rebuilds the method
 * list and signature strings one code point at a time, then registers the type with them. The
 * constructor activates the managed peer only for exact instances. Every interface method sends an
 * integer index to dispatch, which reduces it by a runtime-computed modulus to pick a case. One
 * case adds to refList, one clears it, and one calls the native change handler.
 */
package com.urbanairship;

import app.flow.ConstantsA;
import app.flow.ConstantsD;
import app.flow.ConstantsG;
import app.flow.CipherStrings;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ArgChecker;
import app.flow.ConstantsE;

import mono.android.IGCUserPeer;

public class PreferenceDataStore_PreferenceChangeListener implements
		IGCUserPeer,
		PreferenceDataStore.PreferenceChangeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The method list, type name and registered signatures are stored encoded
		short shift = (short) (ConstantsE.seed () ^ 0x1e06);
		short offset = (short) (ConstantsE.seed () ^ 0x3981);
		int[] methods = new int ["".length ()];
		CharReader methodsIterator = new CharReader ("");
		int methodsLength = 0;
		while (methodsIterator.hasNext ()) {
			int codePoint = methodsIterator.next ();
			CharCodec codec = CharCodec.of (codePoint);
			// Each code point is turned into a value by the codec chosen for it, lowered by shift
			// plus its position and by offset, then turned back, so a character's result depends
			// on where it sits.
			methods [methodsLength] = codec.fromValue (codec.toValue (codePoint) - (shift + methodsLength) - offset);
			methodsLength++;
		}
		__md_methods = new String (methods, 0, methodsLength);

		String typeName = ArgChecker.decode ("", (short) (ConstantsD.seed () ^ 0x3514));
		short base = (short) (ConstantsD.seed () ^ 0x414c);
		short step = (short) (ConstantsD.seed () ^ 0x1378);
		int[] signatures = new int ["".length ()];
		CharReader signaturesIterator = new CharReader ("");
		int signaturesLength = 0;
		while (signaturesIterator.hasNext ()) {
			int codePoint = signaturesIterator.next ();
			CharCodec codec = CharCodec.of (codePoint);
			// The signature characters use a different rule: position times step, XORed with base,
			// added to the value.
			signatures [signaturesLength] = codec.fromValue ((signaturesLength * step ^ base) + codec.toValue (codePoint));
			signaturesLength++;
		}
		mono.android.Runtime.register (typeName, PreferenceDataStore_PreferenceChangeListener.class, new String (signatures, 0, signaturesLength));
	}


	public PreferenceDataStore_PreferenceChangeListener ()
	{
		super ();
		// The getClass check skips activation while a subclass is being constructed.
		if (this.getClass () == PreferenceDataStore_PreferenceChangeListener.class)
			mono.android.TypeManager.Activate (CipherStrings.decode ("", (short) ~(ConstantsG.seed () ^ 0x1d12)), "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onPreferenceChange (java.lang.String p0)
	{
		// The case this index reaches depends on the modulus in dispatch, so the constant and the
		// case labels must stay consistent with that seed.
		dispatch (225294, p0);
	}

	private native void n_onPreferenceChange (java.lang.String p0);

	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch (367794, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch (53849);
	}
	
	// Calls are routed through an index reduced by a runtime modulus
	private Object dispatch(int __dispatcher_index, Object... args) {
		// The divisor is recomputed from ConstantsA.seed() on every call; an index that matches no
		// case falls to default and the call does nothing.
		switch (__dispatcher_index % (0x3a11b7a ^ ConstantsA.seed ())) {
			case 2186:
				// refList is created on the first add, so clearing before any add leaves it null.
				if (refList == null)
					refList = new java.util.ArrayList ();
				refList.add ((Object) args[0]);
				break;

			case 2187:
				if (refList != null)
					refList.clear ();
				break;

			case 2750:
				n_onPreferenceChange ((String) args[0]);
				break;

			default:
				return null;
		}

		return null;
	}

	@Override
	public Object νǗ(int __dispatcher_index, Object... args) {
		// Exposes the same switch to callers outside the class; the result is always null because
		// every path in dispatch returns null.
		return dispatch(__dispatcher_index, args);
	}
}
