/*
 * Connects a second Android JobService to a Mono runtime peer. The static block builds the method
 * table, type name and method list and registers the class, and the constructor activates a peer
 * only for exact instances. The job callbacks and the GC-bridge reference calls send fixed ids to
 * a private dispatch method, which calls the native job methods or fills and clears refList.
 */
package com.pririrex.crhf.mclh;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ClassNameEnumerator;
import app.flow.RandomSource;
import app.flow.RandomSource2;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.TokenEnumerator;

public class PatientMessagingDownloadJobService
	extends android.app.job.JobService
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// This field comes from a library decoder, while the type and method names below come from
		// inline loops.
		__md_methods = TokenEnumerator.decode ("",
				(short) (RandomSource.seed () ^ 0xffffb1ee));
		// Each character is raised by offset plus its index, then by shift. With offset 10, index
		// 2, shift 1 and value 65, the result is 78.
		short offset = (short) (RandomSource2.seed () ^ 0xffffc1eb);
		short shift = (short) (RandomSource2.seed () ^ 0xffffe9b4);
		// decodes an obfuscated string, one code point at a time
		int[] codes = new int["".length ()];
		CharReader reader = new CharReader ("");
		int i = 0;
		while (reader.hasNext ()) {
			int codePoint = reader.next ();
			CharCodec charClass = CharCodec.forCodePoint (codePoint);
			int value = charClass.toValue (codePoint);
			int sum = offset;
			int carry = i;
			// adds i to offset by carry propagation
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			// (a & b) + (a | b) is a + b: for 5 and 3 it is 1 + 7, which is 8.
			int total = (sum & value) + (sum | value);
			int addend = shift;
			// Adds shift by repeated carry, as above.
			while (addend != 0) {
				int partial = total ^ addend;
				addend = (total & addend) << 1;
				total = partial;
			}
			codes[i] = charClass.fromValue (total);
			i = (i & 1) + (i | 1);
		}
		String typeName = new String (codes, 0, i);
		short key = (short) (SeedSourceFive.seed () ^ 0x514d);
		int seed = SeedSourceFive.seed ();
		// (s | c) & (~s | ~c) is s ^ c, so step is the seed XOR 8605, cut to 16 bits.
		short step = (short) ((seed | 0x219d) & (~seed | ~8605));
		int[] methodCodes = new int["".length ()];
		CharReader methodReader = new CharReader ("");
		int j = 0;
		while (methodReader.hasNext ()) {
			int codePoint = methodReader.next ();
			CharCodec charClass = CharCodec.forCodePoint (codePoint);
			int value = charClass.toValue (codePoint);
			int product = j * step;
			// The expression equals product ^ key. Each character is lowered by its index times
			// step, XOR key.
			methodCodes[j] = charClass.fromValue (value - ((product | key) & (~product | ~key)));
			// adds one to j by carry propagation
			int carry = 1;
			while (carry != 0) {
				int partial = j ^ carry;
				carry = (j & carry) << 1;
				j = partial;
			}
		}
		mono.android.Runtime.register (typeName, PatientMessagingDownloadJobService.class, new String (methodCodes, 0, j));
	}


	public PatientMessagingDownloadJobService ()
	{
		super ();
		// Subclass instances skip activation, and only exact instances get a peer.
		if (getClass () == PatientMessagingDownloadJobService.class) {
			Object[] args = new Object[0];
			mono.android.TypeManager.Activate (ClassNameEnumerator.decode ("",
					(short) (SeedState.seed () ^ 0xa02)), "", this, args);
		}
	}

	private native boolean n_onStartJob (android.app.job.JobParameters p0);

	private native boolean n_onStopJob (android.app.job.JobParameters p0);

	public java.util.ArrayList refList;

	// routes each call by the remainder of its id
	private Object dispatch (int id, Object... args)
	{
		Boolean result = null;
		// The case reached depends on StateTableRandom's seed. Other remainders, and the two
		// reference cases, return null.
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
		dispatch (184990, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch (256523);
	}

	@Override
	public boolean onStartJob (android.app.job.JobParameters p0)
	{
		// The Boolean is unboxed, so the id must land on a branch that sets result.
		return (Boolean) dispatch (7953, p0);
	}

	@Override
	public boolean onStopJob (android.app.job.JobParameters p0)
	{
		return (Boolean) dispatch (119226, p0);
	}

	@Override
	public Object νǗ (int id, Object... args)
	{
		// Passes any id and arguments straight to dispatch.
		return dispatch (id, args);
	}
}
