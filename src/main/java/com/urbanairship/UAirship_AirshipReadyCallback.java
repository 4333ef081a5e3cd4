/*
 * Registers this class with mono.android.Runtime as the Java side of a managed ready callback, and
 * forwards the callback to native code. The static initializer rebuilds the method list and type
 * name one code point at a time, then registers the type with a decoded signature string. The
 * constructor activates the managed peer only for exact instances. Every interface method sends an
 * integer index to dispatch, which reduces it by a runtime-computed modulus to choose a case. One
 * case adds to refList, one clears it, and one calls the native ready handler.
 */
package com.urbanairship;

import app.flow.ConstantsA;
import app.flow.ConstantsF;
import app.flow.FormatDecryptor;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantsE;
import app.flow.FlowChecks;

import mono.android.IGCUserPeer;

public class UAirship_AirshipReadyCallback implements IGCUserPeer,
		UAirship.OnReadyCallback
{
/** @hide */
	public static final String __md_methods;
	static {
		// The method list, type name and registered signatures are stored encoded
		short mask = (short) (ConstantsF.seed () ^ 0xfffff440);
		short step = (short) ~(ConstantsF.seed () ^ 0x5738);
		int[] methods = new int ["".length ()];
		CharReader methodsIterator = new CharReader ("");
		int methodsLength = 0;
		while (methodsIterator.hasNext ()) {
			int codePoint = methodsIterator.next ();
			CharCodec codec = CharCodec.of (codePoint);
			int value = codec.toValue (codePoint);
			int scaled = methodsLength * step;
			// Each value is lowered by position times step, XORed with mask, so the same input
			// character decodes differently at each position.
			methods [methodsLength] = codec.fromValue (value - (scaled ^ mask));
			methodsLength++;
		}
		__md_methods = new String (methods, 0, methodsLength);

		short base = (short) (ConstantsE.seed () ^ 0x396);
		int[] typeNameChars = new int ["".length ()];
		CharReader typeNameIterator = new CharReader ("");
		int typeNameLength = 0;
		while (typeNameIterator.hasNext ()) {
			int codePoint = typeNameIterator.next ();
			CharCodec codec = CharCodec.of (codePoint);
			// The type name uses an additive rule instead: base plus position is added to each
			// value.
			typeNameChars [typeNameLength] = codec.fromValue (base + typeNameLength + codec.toValue (codePoint));
			typeNameLength++;
		}
		String typeName = new String (typeNameChars, 0, typeNameLength);
		mono.android.Runtime.register (typeName, UAirship_AirshipReadyCallback.class, FormatDecryptor.decode ("", (short) (ConstantsA.seed () ^ 0x255)));
	}


	public UAirship_AirshipReadyCallback ()
	{
		super ();
		// The check skips activation while a subclass is being constructed.
		if (this.getClass () == UAirship_AirshipReadyCallback.class) {
			int firstKey = ConstantsE.seed ();
			// The seed is read twice and each read is XORed with its own constant before both keys
			// go to FlowChecks.decode.
			int secondKey = ConstantsE.seed ();
			mono.android.TypeManager.Activate (FlowChecks.decode ("", (short) (firstKey ^ 0x3bf4), (short) (secondKey ^ 0x3368)), "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void onAirshipReady (com.urbanairship.UAirship p0)
	{
		// Which case this reaches depends on the modulus computed in dispatch.
		dispatch (312261, p0);
	}

	private native void n_onAirshipReady (com.urbanairship.UAirship p0);

	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch (85640, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch (240627);
	}
	
	// Calls are routed through an index reduced by a runtime modulus
	private Object dispatch(int __dispatcher_index, Object... args) {
		// The divisor is recomputed from ConstantsA.seed() each call; unmatched indices return
		// null without side effects.
		switch (__dispatcher_index % (0x3a11b7a ^ ConstantsA.seed ())) {
			case 2186:
				// refList is created lazily on the first add.
				if (refList == null)
					refList = new java.util.ArrayList ();
				refList.add ((Object) args[0]);
				break;

			case 2187:
				if (refList != null)
					refList.clear ();
				break;

			case 2289:
				n_onAirshipReady ((UAirship) args[0]);
				break;

			default:
				return null;
		}

		return null;
	}

	@Override
	public Object νǗ(int __dispatcher_index, Object... args) {
		// Routes external calls to the same switch and always returns null.
		return dispatch(__dispatcher_index, args);
	}
}
