/*
 * Bridges an Android application-listener callback to a managed peer through the mono.android
 * runtime. The static initializer builds a method-table string and a type name, then registers
 * this class with them, and the constructor activates the peer. Each callback passes an integer id
 * to dispatch, which uses the id's remainder to choose a native call or a reference-list update.
 */
package mono.com.urbanairship.app;

import com.urbanairship.app.ApplicationListener;

import java.util.ArrayList;

import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.ArrayIterable;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ArchiveReader;
import app.flow.MersenneTwister;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ApplicationListenerImplementor
	implements
		IGCUserPeer,
		ApplicationListener
{
/** @hide */
	public static final String __md_methods;
	static {
		int seed = StateTableRandom.nextInt();
		// The bitwise form equals seed XOR 0x4d30, cut to 16 bits, because (~a&b)|(~b&a) is a^b.
		short key = (short)((~19760 & seed) | (~seed & 0x4d30));
		int[] codes = new int["".length()];
		CharReader reader = new CharReader("");
		int count = 0;
		while (reader.hasNext()){
			int code = reader.nextChar();
			CharCodec charClass = CharCodec.forCode(code);
			int base = charClass.encodedLength(code);
			int tripled = key + key + key;
			// (tripled & count) + (tripled | count) equals tripled + count, so each character's
			// offset grows by one per position.
			codes[count] = charClass.mapChar((tripled & count) + (tripled | count) + base);
			// This adds one to count: for count 2, (2&1)+(2|1) is 0+3, giving 3.
			count = (count & 1) + (count | 1);
		}
		__md_methods = new String(codes, 0, count);
		int seed2 = MersenneTwister.nextInt();
		String typeName = ArrayIterable.decodeText("", (short)((~36 & seed2) | (~seed2 & 0x24)));
		Class<ApplicationListenerImplementor> type = ApplicationListenerImplementor.class;
		int seed3 = MersenneTwister.nextInt();
		mono.android.Runtime.register(typeName, type, TransformingCollector5.decodeString("", (short)((seed3 | 0x5546) & (~seed3 | ~21830))));
	}
	public ApplicationListenerImplementor ()
	{
		super ();
		// Activation runs only when the runtime class is exactly this one, so subclass instances
		// skip it.
		if (getClass () == ApplicationListenerImplementor.class) {
			Object[] args = new Object [0];
			short first = (short)(MersenneTwister.nextInt() ^ 0x3309);
			int seed = MersenneTwister.nextInt();
			short second = (short)((seed | 0x1a9) & (~seed | ~425));
			String typeName = ArchiveReader.unscramble("", first, second);
			TypeManager.Activate (typeName, "", this, args);
		}
	}

	/**
	 * The add case creates this list on first use, and the clear case only empties it.
	 */
	public ArrayList refList;
	@Override
	public void monodroidAddReference (Object obj)
	{
		dispatch (260496, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch (157173);
	}


	@Override
	public void onBackground (long time)
	{
		dispatch (97704, time);
	}

	private native void n_onBackground (long time);


	@Override
	public void onForeground (long time)
	{
		dispatch (70114, time);
	}

	private native void n_onForeground (long time);




	private Object dispatch (int __id, Object... args)
	{
		// The modulus depends on SeedState at call time, so an id reaches a listed case only when
		// that seed gives the matching remainder; any other id falls to default and does nothing.
		switch (__id % (0x3a11b7a ^ SeedState.getSeed())) {
		case 2328: 
			// args[0] is the boxed long from the callback, so it unboxes without null.
			n_onBackground ((Long) (args [0]));
			break;
		case 2556: 
			n_onForeground ((Long) (args [0]));
			break;
		case 2187: 
			if (refList != null)
				refList.clear ();
			break;
		case 2186: 
			if (refList == null)
				refList = new ArrayList ();
			refList.add (args [0]);
			break;
		default:
			break;
		}
		// Every path returns null.
		return null;
	}

	@Override
	public Object νǗ (int __id, Object... args)
	{
		return dispatch (__id, args);
	}
}
