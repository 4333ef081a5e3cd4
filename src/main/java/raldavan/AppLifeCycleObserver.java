/*
 * Bridges AndroidX lifecycle callbacks to native methods registered with the Mono Android runtime.
 * A static block builds a method list and a type name from seeded helpers and registers the class.
 * The constructor activates the managed peer only for exact instances. Lifecycle handlers and
 * reference methods pass fixed ids to one dispatcher, which takes a runtime remainder and then
 * calls a native method or changes refList.
 */
package raldavan;

import androidx.lifecycle.OnLifecycleEvent;

import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.StringDecoderA;
import app.flow.ArrayOps3;
import app.flow.CharCodec;
import app.flow.CharReader;

public class AppLifeCycleObserver
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		androidx.lifecycle.LifecycleObserver
{
/** @hide */
	public static final String __md_methods;
	static {
		int seed = SeedSourceFive.seed ();
		int seed1 = SeedSourceFive.seed ();
		__md_methods = ArrayOps3.decode ("",
			(short) (~15063 & seed | ~seed & 0x3ad7), (short) ((seed1 | 0x76d3) & (~seed1 | ~30419)));
		int seed2 = RandomSource.seed ();
		short key = (short) (~-20762 & seed2 | ~seed2 & ~0x5119);
		int seed3 = RandomSource.seed ();
		short offset = (short) ((seed3 | 0xffffb239) & (~seed3 | ~-19911));
		// Decode the managed type name used for registration.
		int[] codes = new int[""
			.length ()];
		CharReader reader = new CharReader ("");
		int i = 0;
		while (reader.hasNext ()) {
			int c = reader.next ();
			CharCodec charClass = CharCodec.forChar (c);
			// (key & i) + (key | i) equals key + i, so each code gains key + i and loses offset;
			// for key 3 and i 5 this is 1 + 7 = 8.
			codes[i] = charClass.fromCode ((key & i) + (key | i) + charClass.toCode (c) - offset);
			// Increments i using bitwise addition.
			int carry = 1;
			// With i = 3, the loop gives sum 2 and carry 2, then sum 0 and carry 4, then sum 4 and
			// carry 0, which leaves i = 4.
			while (carry != 0) {
				int sum = i ^ carry;
				carry = (i & carry) << 1;
				i = sum;
			}
		}
		// Only the first i codes form the name, where i is the number of characters read.
		mono.android.Runtime.register (new String (codes, 0, i), AppLifeCycleObserver.class,
			StringDecoderA.decode ("",
			(short) (ConstantSource.seed () ^ 0xffffb215)));
	}


	public AppLifeCycleObserver ()
	{
		super ();
		// Subclasses skip this step, so activation with no arguments happens only for an exact
		// instance.
		if (getClass () == AppLifeCycleObserver.class) {
			java.lang.Object[] args = new java.lang.Object[0];
			int seed = SeedState.seed ();
			short key = (short) (~14818 & seed | ~seed & 0x39e2);
			short step = (short) (SeedState.seed () ^ 0x7dc9);
			// Decode the managed type name used for activation.
			int[] codes = new int[""
				.length ()];
			CharReader reader = new CharReader ("");
			int i = 0;
			while (reader.hasNext ()) {
				int c = reader.next ();
				CharCodec charClass = CharCodec.forChar (c);
				int code = charClass.toCode (c);
				short[] table = CollectionOps.table;
				// The table index wraps with i, so the table may be shorter than the string.
				short mask = table[i % table.length];
				int product = i * step;
				// This equals product + key; for i = 2, step 3 and key 1 it is 6 + 1 = 7.
				int shift = (product & key) + (product | key);
				// (mask | shift) & (~mask | ~shift) is mask XOR shift.
				codes[i] = charClass.fromCode (code - ((mask | shift) & (~mask | ~shift)));
				i++;
			}
			mono.android.TypeManager.Activate (new String (codes, 0, i), "", this, args);
		}
	}


	private native void n_OnAppBackgrounded ();


	private native void n_OnAppForegrounded ();


	private native void n_OnDestroy ();


	// Routes calls by id; the divisor is computed at runtime.
	private java.lang.Object dispatch (int id, java.lang.Object... args)
	{
		// Cases match the remainder, not id itself; a negative id or any unmatched remainder
		// reaches default and has no effect.
		switch (id % (0x3a11b7a ^ SeedState.seed ())) {
			case 1:
				n_OnAppBackgrounded ();
				break;
			case 2:
				n_OnAppForegrounded ();
				break;
			case 3:
				n_OnDestroy ();
				break;
			case 2186:
				{
					java.lang.Object obj = args[0];
					// The list is created on the first add.
					if (refList == null)
						refList = new java.util.ArrayList ();
					refList.add (obj);
					break;
				}
			case 2187:
				{
					java.util.ArrayList list = refList;
					// A clear before any add finds null and does nothing.
					if (list != null)
						list.clear ();
					break;
				}
			default:
				return null;
		}
		return null;
	}


	@OnLifecycleEvent (androidx.lifecycle.Lifecycle.Event.ON_STOP)
	public void OnAppBackgrounded ()
	{
		dispatch (226519);
	}


	@OnLifecycleEvent (androidx.lifecycle.Lifecycle.Event.ON_START)
	public void OnAppForegrounded ()
	{
		dispatch (333818);
	}


	@OnLifecycleEvent (androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
	public void OnDestroy ()
	{
		dispatch (154989);
	}

	/**
	 * Objects stay referenced here until a clear through dispatch.
	 */
	public java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch (276392, new java.lang.Object[] { obj });
	}

	public void monodroidClearReferences ()
	{
		dispatch (216783);
	}

	@Override
	public java.lang.Object νǗ (int id, java.lang.Object... args)
	{
		// The id is forwarded unchanged, so it goes through the same remainder as the local
		// handlers.
		return dispatch (id, args);
	}
}
