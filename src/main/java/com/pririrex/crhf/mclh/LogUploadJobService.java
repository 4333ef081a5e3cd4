/*
 * Connects an Android JobService to a Mono runtime peer. The static block derives a type name and
 * method list and registers the class, and the constructor activates a peer for exact instances.
 * The job callbacks and the GC-bridge reference calls each send a fixed id to one dispatch method,
 * which either calls a native method or edits the shared refList.
 */
package com.pririrex.crhf.mclh;

import app.flow.ArchiveReader;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;
import app.flow.NameDecoder;
import app.flow.RandomSource2;
import app.flow.SeedState;
import app.flow.StateTableRandom;

public class LogUploadJobService
	extends android.app.job.JobService
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// decodes an obfuscated string, one code point at a time
		short key = (short) (MersenneTwister.seed () ^ 0x718a);
		int[] codes = new int["".length ()];
		CharReader reader = new CharReader ("");
		int i = 0;
		while (reader.hasNext ()) {
			int codePoint = reader.next ();
			CharCodec charClass = CharCodec.forCodePoint (codePoint);
			// ~i & key | ~key & i equals i ^ key, so with i 3 and key 5 the value is lowered by 6.
			codes[i] = charClass.fromValue (charClass.toValue (codePoint) - (~i & key | ~key & i));
			// adds one to i by carry propagation
			int carry = 1;
			while (carry != 0) {
				int sum = i ^ carry;
				carry = (i & carry) << 1;
				i = sum;
			}
		}
		__md_methods = new String (codes, 0, i);
		short typeKey = (short) (RandomSource2.seed () ^ 0xffff8e0c);
		int typeSeed = RandomSource2.seed ();
		String typeName = NameDecoder.decode ("",
				typeKey, (short) ((typeSeed | 0xffffa569) & (~typeSeed | ~-23191)));
		Class<LogUploadJobService> type = LogUploadJobService.class;
		int methodSeed = StateTableRandom.seed ();
		// Class initialization finishes before any constructor body, so registration precedes
		// activation.
		mono.android.Runtime.register (typeName, type,
				ArchiveReader.decode ("",
				(short) ((methodSeed | 0x4f9e) & (~methodSeed | ~20382))));
	}


	public LogUploadJobService ()
	{
		super ();
		// A subclass instance skips this, so only an exact instance is activated, with no
		// arguments.
		if (getClass () == LogUploadJobService.class) {
			Object[] args = new Object[0];
			short key = (short) (SeedState.seed () ^ 0x272f);
			int seed = SeedState.seed ();
			short step = (short) ((seed | 0x7e15) & (~seed | ~32277));
			// decodes an obfuscated string, one code point at a time
			int[] codes = new int["".length ()];
			CharReader reader = new CharReader ("");
			int i = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec charClass = CharCodec.forCodePoint (codePoint);
				int value = charClass.toValue (codePoint);
				int sum = i * step ^ key;
				// adds value to sum by carry propagation
				while (value != 0) {
					int partial = sum ^ value;
					value = (sum & value) << 1;
					sum = partial;
				}
				codes[i] = charClass.fromValue (sum);
				// (i & 1) + (i | 1) is i + 1: for 4 it is 0 + 5, and for 3 it is 1 + 3.
				i = (i & 1) + (i | 1);
			}
			mono.android.TypeManager.Activate (new String (codes, 0, i), "", this, args);
		}
	}

	private native boolean n_onStartJob (android.app.job.JobParameters p0);

	private native boolean n_onStopJob (android.app.job.JobParameters p0);

	/**
	 * It is created on the first add and emptied, not discarded, on clear.
	 */
	public java.util.ArrayList refList;

	// routes each call by the remainder of its id
	private Object dispatch (int id, Object... args)
	{
		Boolean result = null;
		// The divisor comes from a seed, so the case an id reaches depends on it. Unmatched
		// remainders and both reference cases return null.
		switch (id % (0x3a11b7a ^ StateTableRandom.seed ())) {
			case 5:
				result = n_onStartJob ((android.app.job.JobParameters) args[0]);
				break;
			case 6:
				result = n_onStopJob ((android.app.job.JobParameters) args[0]);
				break;
			case 2186: {
				Object obj = args[0];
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
		return result;
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch (296262, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch (10135);
	}

	@Override
	public boolean onStartJob (android.app.job.JobParameters p0)
	{
		// The result is unboxed, so this needs the id to reach a branch that sets result.
		return (Boolean) dispatch (103329, p0);
	}

	@Override
	public boolean onStopJob (android.app.job.JobParameters p0)
	{
		return (Boolean) dispatch (147044, p0);
	}

	@Override
	public Object νǗ (int id, Object... args)
	{
		// Any caller-chosen id reaches dispatch here.
		return dispatch (id, args);
	}
}
