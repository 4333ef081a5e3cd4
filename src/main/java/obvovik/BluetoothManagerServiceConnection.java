/*
 * Peer for an Android ServiceConnection that registers with the Mono runtime when the class loads
 * and activates a managed counterpart for direct instances. The method list and type names come
 * from literals decoded with keys from helper classes. Each connection callback passes its
 * arguments to the private dispatch method with a fixed selector. The cases of that method either
 * call one of the native methods or manage refList.
 */
package obvovik;

import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.CipherStrings;
import app.flow.ArgNamer;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ArgChecker;
import app.flow.ConstantsE;

public class BluetoothManagerServiceConnection
	implements
		mono.android.IGCUserPeer,
		android.content.ServiceConnection
{
	public static final String __md_methods;
	static {
		__md_methods = ArgChecker.decode ("",
				(short) (ConstantsE.value () ^ 0x4551));
		short key = (short) (SeedState.value () ^ 0x2998);
		short step = (short) (SeedState.value () ^ 0x236d);
		int[] chars = new int["".length ()];
		CharReader iterator = new CharReader ("");
		int length = 0;
		while (iterator.hasNext ()) {
			int codePoint = iterator.next ();
			CharCodec codec = CharCodec.of (codePoint);
			int value = codec.decode (codePoint);
			int offset = length * step;
			// mask is offset XOR key, by the identity (a | b) & (~a | ~b) = a ^ b.
			int mask = (offset | key) & (~offset | ~key);
			// (a & b) + (a | b) equals a + b, so the character becomes value + mask.
			chars[length] = codec.encode ((mask & value) + (mask | value));
			length++;
		}
		mono.android.Runtime.register (new String (chars, 0, length), BluetoothManagerServiceConnection.class,
				CipherStrings.decode ("",
				(short) (ConstantsE.value () ^ 0x70bf)));
	}


	public BluetoothManagerServiceConnection ()
	{
		super ();
		if (getClass () == BluetoothManagerServiceConnection.class) {
			int seed = StateTableRandom.value ();
			// The first key is StateTableRandom's value XORed with 0x571 by the same identity, and
			// the second key uses a fresh read.
			mono.android.TypeManager.Activate (ArgNamer.decodeText ("",
					(short) ((seed | 0x571) & (~seed | ~1393)), (short) (StateTableRandom.value () ^ 0x174c)), "", this, new java.lang.Object[] {  });
		}
	}

	@Override
	public void onBindingDied (android.content.ComponentName name)
	{
		dispatch (26181, name);
	}

	/**
	 * Implemented in native code and reached only from dispatch.
	 */
	private native void n_onBindingDied (android.content.ComponentName p0);


	@Override
	public void onNullBinding (android.content.ComponentName name)
	{
		dispatch (300760, name);
	}

	private native void n_onNullBinding (android.content.ComponentName p0);


	@Override
	public void onServiceConnected (android.content.ComponentName name, android.os.IBinder binder)
	{
		dispatch (344621, name, binder);
	}

	private native void n_onServiceConnected (android.content.ComponentName p0, android.os.IBinder p1);


	@Override
	public void onServiceDisconnected (android.content.ComponentName name)
	{
		dispatch (177716, name);
	}

	private native void n_onServiceDisconnected (android.content.ComponentName p0);

	public java.util.ArrayList refList;

	// Routes wrapper calls by selector id
	private java.lang.Object dispatch (int id, java.lang.Object... args)
	{
		// Remainders with no case, including any from a negative id, return null without effect.
		switch (id % (0x3a11b7a ^ SeedState.value ())) {
		case 2186:
			{
				java.lang.Object obj = args[0];
				if (refList == null)
					refList = new java.util.ArrayList ();
				refList.add (obj);
				break;
			}
		case 2187:
			{
				java.util.ArrayList list = refList;
				if (list != null)
					list.clear ();
				break;
			}
		case 2337:
			n_onBindingDied ((android.content.ComponentName) args[0]);
			break;
		case 2710:
			n_onNullBinding ((android.content.ComponentName) args[0]);
			break;
		case 2857:
			// Arguments are cast by position, so a wrong type or too few arguments throws.
			n_onServiceConnected ((android.content.ComponentName) args[0], (android.os.IBinder) args[1]);
			break;
		case 2860:
			n_onServiceDisconnected ((android.content.ComponentName) args[0]);
			break;
		default:
			return null;
		}
		return null;
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The return value is discarded, since every path of dispatch returns null.
		dispatch (73718, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch (125381);
	}

	@Override
	public java.lang.Object νǗ (int id, java.lang.Object... args)
	{
		// Forwards any selector, so callers can reach the native callbacks or refList directly.
		return dispatch (id, args);
	}
}
