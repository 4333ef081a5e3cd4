/*
 * Acts as the Java side of an AirshipUrlConfig.Listener whose update callback is carried out in
 * native code through the mono.android runtime. Loading the class builds a type name and a method
 * list from character loops and registers them with mono.android.Runtime.register. Constructing
 * this exact class calls TypeManager.Activate. Every public method passes a fixed code to
 * dispatchUrlConfigUpdate, which uses a remainder to choose between adding to refList, clearing
 * it, or calling n_onUrlConfigUpdated.
 */
package mono.com.urbanairship.config;

import com.urbanairship.config.AirshipUrlConfig;

import java.util.ArrayList;

import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.CollectionOps;
import app.flow.RandomSource2;
import app.flow.StringDecoderF;
import app.flow.CharCodec;
import app.flow.CharReader;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class AirshipUrlConfig_ListenerImplementor
	implements
		IGCUserPeer,
		AirshipUrlConfig.Listener
{
public static final String __md_methods;
	/**
	 * Created on the first add, this list keeps every added object strongly reachable from Java
	 * until it is cleared.
	 */
	public ArrayList refList;

	static {
		__md_methods = StringDecoderF.decodeString ("",
				(short) (ConstantProvider485.nextInt () ^ 0x5631));
		// The value is a random int XORed with a constant and cut to 16 bits; the loop below uses
		// it doubled.
		short seedKey = (short) (RandomSource2.nextInt () ^ 0xffffd995);
		int stepSeed = RandomSource2.nextInt ();
		// (s | K) & (~s | ~K) equals s ^ K, so stepKey is the random value XORed with the constant
		// and kept to 16 bits.
		short stepKey = (short) ((stepSeed | 0xfffface1) & (~stepSeed | ~-21279));
		int[] codes = new int["".length ()];
		CharReader reader = new CharReader ("");
		int length = 0;
		while (reader.hasNext ())
		{
			int codePoint = reader.nextChar ();
			CharCodec charClass = CharCodec.forCode (codePoint);
			int unitCount = charClass.encodedLength (codePoint);
			short[] sequence = CollectionOps.table;
			// The table is read in a cycle at index length modulo its size, so once the index
			// passes the table's end it wraps back to the start.
			short datum = sequence[length % sequence.length];
			// After the loop, sum is 2*seedKey + length*stepKey; for example, seedKey 3, stepKey 2
			// and length 4 give 6 + 8 = 14.
			int sum = seedKey + seedKey;
			int carry = length * stepKey;
			// adds carry to sum bit by bit
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			codes[length] = charClass.mapChar ((datum ^ sum) + unitCount);
			// (n & 1) + (n | 1) equals n + 1: for n = 2 it gives 0 + 3 = 3, and for n = 3 it gives
			// 1 + 3 = 4.
			length = (length & 1) + (length | 1);
		}
		String typeName = new String (codes, 0, length);

		int offsetSeed = StateTableRandom.nextInt ();
		short offset = (short) ((offsetSeed | 0x31e4) & (~offsetSeed | ~12772));
		int[] methodCodes = new int["".length ()];
		CharReader methodReader = new CharReader ("");
		int off = 0;
		while (methodReader.hasNext ())
		{
			int codePoint = methodReader.nextChar ();
			CharCodec charClass = CharCodec.forCode (codePoint);
			int unitCount = charClass.encodedLength (codePoint);
			// (x & x) + (x | x) + x is 3x, and (a & b) + (a | b) is a + b, so each code is
			// 3*offset + off + unitCount.
			int step = (offset & offset) + (offset | offset) + offset;
			int shifted = (step & off) + (step | off);
			methodCodes[off] = charClass.mapChar ((shifted & unitCount) + (shifted | unitCount));
			off++;
		}
		mono.android.Runtime.register (typeName, AirshipUrlConfig_ListenerImplementor.class, new String (methodCodes, 0, off));
	}

	public AirshipUrlConfig_ListenerImplementor ()
	{
		// Only an instance of this exact class activates here; a subclass instance skips Activate.
		if (getClass () == AirshipUrlConfig_ListenerImplementor.class) {
			Object[] args = new Object[0];
			int seed = StateTableRandom.nextInt ();
			short key = (short) (~29909 & seed | ~seed & 0x74d5);
			int[] codes = new int["".length ()];
			CharReader reader = new CharReader ("");
			int length = 0;
			while (reader.hasNext ())
			{
				int codePoint = reader.nextChar ();
				CharCodec charClass = CharCodec.forCode (codePoint);
				int unitCount = charClass.encodedLength (codePoint);
				int sum = key;
				int carry = key;
				// adds carry to sum bit by bit
				while (carry != 0) {
					int partial = sum ^ carry;
					carry = (sum & carry) << 1;
					sum = partial;
				}
				// sum is 2*key here, so the code is 2*key + length + unitCount; for example, key
				// 4, length 1 and unitCount 1 give 10.
				codes[length] = charClass.mapChar ((sum & length) + (sum | length) + unitCount);
				int increment = 1;
				// Adds one to length with carries, which is the same as length++.
				while (increment != 0) {
					int partial = length ^ increment;
					increment = (length & increment) << 1;
					length = partial;
				}
			}
			TypeManager.Activate (new String (codes, 0, length), "", this, args);
		}
	}

	private native void n_onUrlConfigUpdated ();

	private Object dispatchUrlConfigUpdate (
			int a,
			Object... args
		)
	{
		// The case comes from a modulo a divisor built from SeedState.getSeed(), so a code reaches
		// a case only when its remainder matches; any other remainder goes to default and has no
		// effect.
		switch (a % (0x3a11b7a ^ SeedState.getSeed ())) {
		case 2186:
		{
			// This case needs at least one argument, and an empty args array throws
			// ArrayIndexOutOfBoundsException.
			Object obj = (Object) args[0];
			if (this.refList == null)
				this.refList = new ArrayList<> ();
			this.refList.add (obj);
			break;
		}
		case 2187:
		{
			ArrayList refList = this.refList;
			// Clearing before any add does nothing, because the list does not exist until the
			// first add creates it.
			if (refList != null)
				refList.clear ();
			break;
		}
		case 2981:
			n_onUrlConfigUpdated ();
			break;
		default:
			return null;
		}
		// Every path returns null, so callers get no data back.
		return null;
	}

	@Override
	public void monodroidAddReference (Object obj)
	{
		dispatchUrlConfigUpdate (169094, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatchUrlConfigUpdate (188965);
	}

	@Override
	public void onUrlConfigUpdated ()
	{
		dispatchUrlConfigUpdate (90409);
	}

	@Override
	public Object νǗ(int N, Object... argos0) {
		// Any caller-supplied code goes straight to the dispatcher, so this method can reach the
		// same cases as the listener methods.
		return dispatchUrlConfigUpdate(N, argos0);
	}
}
