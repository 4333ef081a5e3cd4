package com.pririrex.crhf.mclh;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantSource;
import app.flow.NameDecoder;
import app.flow.RandomSource2;
import app.flow.SeedSourceFive;
import app.flow.SeedState;

public class BackgroundFetchJobService
	extends android.app.job.JobService
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// __md_methods must be assigned before the static block ends because it is final; its text
		// comes from NameDecoder, keyed by a value derived from RandomSource2.
		__md_methods = NameDecoder.decode ("", (short) (RandomSource2.value () ^ 0xffffd463));

		// Each character is shifted by a key that depends on its position.
		short nameKey = (short) (SeedState.value () ^ 0x36ef);
		// nameStep scales the index so the shift changes along the string: with a step of 3 and a
		// key of 5, the character at index 2 is shifted by (2*3)^5 = 3.
		short nameStep = (short) (SeedState.value () ^ 0x378d);
		int[] nameChars = new int ["".length ()];
		CharReader nameReader = new CharReader ("");
		int nameLength = 0;
		while (nameReader.hasNext ()) {
			int codePoint = nameReader.next ();
			CharCodec charClass = CharCodec.forCodePoint (codePoint);
			// CharCodec is chosen per code point, so each character is decoded to a number,
			// shifted, and re-encoded within its own class.
			nameChars [nameLength] = charClass.encode (charClass.decode (codePoint) + ((nameLength * nameStep) ^ nameKey));
			nameLength++;
		}
		String typeName = new String (nameChars, 0, nameLength);

		short methodsKey = (short) (SeedSourceFive.value () ^ 0x3393);
		int[] methodChars = new int ["".length ()];
		CharReader methodReader = new CharReader ("");
		int methodLength = 0;
		while (methodReader.hasNext ()) {
			int codePoint = methodReader.next ();
			CharCodec charClass = CharCodec.forCodePoint (codePoint);
			// This shift is subtracted and grows by one per index: with a key of 10, index 0 loses
			// 10 and index 4 loses 14.
			methodChars [methodLength] = charClass.encode (charClass.decode (codePoint) - (methodsKey + methodLength));
			methodLength++;
		}
		// The static block runs once, at class load, so the type name and method list are
		// registered before any native method below can be called.
		mono.android.Runtime.register (typeName, BackgroundFetchJobService.class, new String (methodChars, 0, methodLength));
	}


	public BackgroundFetchJobService ()
	{
		super ();
		// Only an exact instance activates the peer here; a subclass skips this block.
		if (getClass () == BackgroundFetchJobService.class) {
			short offset = (short) (ConstantSource.value () ^ 0xfffffd3a);
			short shift = (short) (ConstantSource.value () ^ 0xffffec33);
			int[] nameChars = new int ["".length ()];
			CharReader nameReader = new CharReader ("");
			int nameLength = 0;
			while (nameReader.hasNext ()) {
				int codePoint = nameReader.next ();
				CharCodec charClass = CharCodec.forCodePoint (codePoint);
				nameChars [nameLength] = charClass.encode (charClass.decode (codePoint) - (offset + nameLength) + shift);
				nameLength++;
			}
			// Creates the runtime-side peer for this object, passing no constructor arguments.
			mono.android.TypeManager.Activate (new String (nameChars, 0, nameLength), "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public boolean onStartJob (android.app.job.JobParameters p0)
	{
		// The Boolean cast unboxes dispatch's result, so the id must reach a case that sets one; a
		// null result would throw NullPointerException.
		return (Boolean) dispatch (266263, p0);
	}

	private native boolean n_onStartJob (android.app.job.JobParameters p0);


	@Override
	public boolean onStopJob (android.app.job.JobParameters p0)
	{
		return (Boolean) dispatch (95382, p0);
	}

	private native boolean n_onStopJob (android.app.job.JobParameters p0);

	/**
	 * Holds the objects passed to monodroidAddReference, so they stay strongly reachable from this
	 * instance until they are cleared.
	 */
	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch (30004, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch (41927);
	}
	
	
	@Override
	public Object νǗ (int fieldId, Object... __args)
	{
		return dispatch(fieldId, __args);
	}

	private Object dispatch (int fieldId, Object... __args)
	{
		Object switchResult = null;
		// The id is reduced modulo a value computed from SeedState on each call; a remainder with
		// no case leaves the result null.
		switch (fieldId % (0x3a11b7a ^ SeedState.value ())) {
			case 5 /* onStartJob */:
				switchResult = n_onStartJob ((android.app.job.JobParameters) __args [0]);
				break;
			case 6 /* onStopJob */:
				switchResult = n_onStopJob ((android.app.job.JobParameters) __args [0]);
				break;
			case 2186 /* monodroidAddReference */:
				// The list is created on the first add, so a clear that comes before any add does
				// nothing.
				if (refList == null)
					refList = new java.util.ArrayList ();
				refList.add (__args [0]);
				break;
			case 2187 /* monodroidClearReferences */:
				if (refList != null)
					refList.clear ();
				break;
			default:
				break;
		}
		
		return switchResult;
	}

}
