/*
 * Bridges Airship channel-listener callbacks to a managed peer through the mono.android runtime.
 * The static initializer decodes a method-table string, then decodes a type name and a second
 * string in two character loops, and registers the class with them. The constructor activates the
 * peer. Each callback hands an integer id to dispatch, which maps the id's seed-dependent
 * remainder to a native call or a change to refList.
 */
package mono.com.urbanairship.channel;

import com.urbanairship.channel.AirshipChannelListener;

import java.util.ArrayList;

import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.ConstantSource;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class AirshipChannelListenerImplementor
	implements
		IGCUserPeer,
		AirshipChannelListener
{
/** @hide */
	public static final String __md_methods;
	static {
		int constant = ConstantSource.constant();
		// (a|b)&(~a|~b) equals a^b, so nameKey is the constant XOR -5218, truncated to a short.
		short nameKey = (short)((constant | 0xffffeb9e) & (~constant | ~-5218));
		String methods = NameDecoder.decodeName("", nameKey);
		__md_methods = methods;
		int seed = RandomSource2.initAndGetInt();
		short mask = (short)((seed | 0xffffabf2) & (~seed | ~-21518));
		int seed2 = RandomSource2.initAndGetInt();
		short step = (short)((seed2 | 0xffffe036) & (~seed2 | ~-8138));
		int[] codes = new int["".length()];
		CharReader reader = new CharReader("");
		int count = 0;
		while (reader.hasNext()){
			int code = reader.nextChar();
			CharCodec charClass = CharCodec.forCode(code);
			int base = charClass.encodedLength(code);
			int scaled = count * step;
			// The operand before base is mask XOR (count*step), so each position's offset depends
			// on both seed-derived shorts; when step is 0, every position uses mask alone.
			codes[count] = charClass.mapChar(((~mask & scaled) | (~scaled & mask)) + base);
			count++;
		}
		String typeName = new String(codes, 0, count);
		int constant2 = ConstantProvider485.value();
		short offset = (short)((~14232 & constant2) | (~constant2 & 0x3798));
		int[] codes2 = new int["".length()];
		CharReader reader2 = new CharReader("");
		int count2 = 0;
		while (reader2.hasNext()){
			int code = reader2.nextChar();
			CharCodec charClass = CharCodec.forCode(code);
			// The and/or pair sums to offset + count2, which is subtracted from the character's
			// base value.
			codes2[count2] = charClass.mapChar(charClass.encodedLength(code) - ((offset & count2) + (offset | count2)));
			// Equals count2 + 1: for count2 4, (4&1)+(4|1) is 0+5.
			count2 = (count2 & 1) + (count2 | 1);
		}
		mono.android.Runtime.register(typeName, AirshipChannelListenerImplementor.class, new String(codes2, 0, count2));
	}
	public AirshipChannelListenerImplementor ()
	{
		super ();
		// Only an instance whose runtime class is exactly this one activates a peer here.
		if (getClass () == AirshipChannelListenerImplementor.class) {
			Object[] args = new Object [0];
			int seed = SeedState.getSeed();
			short first = (short)((seed | 0x1496) & (~seed | ~5270));
			short second = (short)(SeedState.getSeed() ^ 0x2a7f);
			String typeName = ArrayOps3.decodeText("", first, second);
			TypeManager.Activate (typeName, "", this, args);
		}
	}

	/**
	 * Created lazily by the add case; the clear case empties it but keeps the list.
	 */
	public ArrayList refList;
	@Override
	public void monodroidAddReference (Object obj)
	{
		dispatch (355872, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch (173069);
	}


	@Override
	public void onChannelCreated (String channelId)
	{
		dispatch (264647, channelId);
	}

	private native void n_onChannelCreated (String channelId);


	@Override
	public void onChannelUpdated (String channelId)
	{
		dispatch (85819, channelId);
	}

	private native void n_onChannelUpdated (String channelId);




	private Object dispatch (int __id, Object... args)
	{
		// The result hinges on SeedState's current value; unmatched ids hit default and are
		// ignored.
		switch (__id % (0x3a11b7a ^ SeedState.getSeed())) {
		case 2363: 
			// The cast holds because onChannelCreated passes its String argument straight through,
			// null included.
			n_onChannelCreated ((String) (args [0]));
			break;
		case 2365: 
			n_onChannelUpdated ((String) (args [0]));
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
		return null;
	}

	@Override
	public Object νǗ (int __id, Object... args)
	{
		// Forwards id and arguments to dispatch unchanged, so the result is always null.
		return dispatch (__id, args);
	}
}
