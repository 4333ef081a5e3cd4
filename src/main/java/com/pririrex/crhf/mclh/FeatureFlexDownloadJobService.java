package com.pririrex.crhf.mclh;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.RandomSource2;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.TransformingCollector5;

public class FeatureFlexDownloadJobService
	extends android.app.job.JobService
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each character is shifted by a key that depends on its position.
		short methodsKey = (short) (SeedSourceFive.value () ^ 0x6c86);
		int[] methodChars = new int ["".length ()];
		CharReader methodReader = new CharReader ("");
		int methodLength = 0;
		while (methodReader.hasNext ()) {
			int codePoint = methodReader.next ();
			CharCodec charClass = CharCodec.forCodePoint (codePoint);
			// The key is added twice and the index once: with a key of 4, index 0 gains 8 and
			// index 3 gains 11.
			methodChars [methodLength] = charClass.encode (charClass.decode (codePoint) + (methodsKey + methodsKey + methodLength));
			methodLength++;
		}
		// __md_methods is assigned before registration, but registration passes its own separately
		// built method list.
		__md_methods = new String (methodChars, 0, methodLength);

		// The type name comes from TransformingCollector5 rather than from a loop, keyed by a
		// value derived from RandomSource2.
		String typeName = TransformingCollector5.decode ("", (short) (RandomSource2.value () ^ 0xffff84b4));

		short registerKey = (short) (SeedState.value () ^ 0x1f66);
		short registerShift = (short) (SeedState.value () ^ 0x35c5);
		int[] registerChars = new int ["".length ()];
		CharReader registerReader = new CharReader ("");
		int registerLength = 0;
		while (registerReader.hasNext ()) {
			int codePoint = registerReader.next ();
			CharCodec charClass = CharCodec.forCodePoint (codePoint);
			// Both the per-index key and registerShift are subtracted: with a key of 2 and a shift
			// of 1, index 5 loses 2+5+1 = 8.
			registerChars [registerLength] = charClass.encode (charClass.decode (codePoint) - (registerKey + registerLength) - registerShift);
			registerLength++;
		}
		// Running in the static block guarantees that registration happens before any n_ method on
		// this class can be used.
		mono.android.Runtime.register (typeName, FeatureFlexDownloadJobService.class, new String (registerChars, 0, registerLength));
	}


	public FeatureFlexDownloadJobService ()
	{
		super ();
		// The peer is activated only when the runtime class is exactly this one, not a subclass.
		if (getClass () == FeatureFlexDownloadJobService.class) {
			short offset = (short) (RandomSource2.value () ^ 0xffffbf2f);
			int[] nameChars = new int ["".length ()];
			CharReader nameReader = new CharReader ("");
			int nameLength = 0;
			while (nameReader.hasNext ()) {
				int codePoint = nameReader.next ();
				CharCodec charClass = CharCodec.forCodePoint (codePoint);
				// The offset is subtracted twice, plus the index: an offset of 6 at index 1 lowers
				// the value by 13.
				nameChars [nameLength] = charClass.encode (charClass.decode (codePoint) - (offset + offset + nameLength));
				nameLength++;
			}
			mono.android.TypeManager.Activate (new String (nameChars, 0, nameLength), "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public boolean onStartJob (android.app.job.JobParameters p0)
	{
		// The result is unboxed, so this relies on dispatch reaching the branch that calls
		// n_onStartJob; otherwise the null result throws.
		return (Boolean) dispatch (131147, p0);
	}

	private native boolean n_onStartJob (android.app.job.JobParameters p0);


	@Override
	public boolean onStopJob (android.app.job.JobParameters p0)
	{
		// Same contract as onStartJob: the id must map to the n_onStopJob branch, or the unboxing
		// fails.
		return (Boolean) dispatch (321900, p0);
	}

	private native boolean n_onStopJob (android.app.job.JobParameters p0);

	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch (232678, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch (200887);
	}
	
	
	@Override
	public Object νǗ (int fieldId, Object... __args)
	{
		// This is a plain pass-through, so external callers reach the same switch with their own
		// ids.
		return dispatch(fieldId, __args);
	}

	private Object dispatch (int fieldId, Object... __args)
	{
		Object switchResult = null;
		// The divisor is read from SeedState on every call, so which case an id selects depends on
		// that value at the time of the call.
		switch (fieldId % (0x3a11b7a ^ SeedState.value ())) {
			case 5 /* onStartJob */:
				switchResult = n_onStartJob ((android.app.job.JobParameters) __args [0]);
				break;
			case 6 /* onStopJob */:
				switchResult = n_onStopJob ((android.app.job.JobParameters) __args [0]);
				break;
			case 2186 /* monodroidAddReference */:
				if (refList == null)
					refList = new java.util.ArrayList ();
				// The list is created lazily, and duplicate objects are kept as separate entries.
				refList.add (__args [0]);
				break;
			case 2187 /* monodroidClearReferences */:
				// Clearing empties the list but keeps it, so later adds reuse the same list.
				if (refList != null)
					refList.clear ();
				break;
			default:
				break;
		}
		
		return switchResult;
	}

}
