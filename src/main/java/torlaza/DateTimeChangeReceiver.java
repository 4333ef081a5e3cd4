package torlaza;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import app.flow.ArrayIterable;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.ConstantProvider485;
import app.flow.ConstantSource;
import app.flow.SeedSourceFive;
import app.flow.SeedState;

import mono.android.TypeManager;

public class DateTimeChangeReceiver
	extends android.content.BroadcastReceiver
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	static {
		// Decode the exported method table
		int _tmp_0 = SeedState.getSeed();
		short methodsKey = (short) ((_tmp_0 | 0x415f) & (~(_tmp_0) | (~0x415f)));
		int[] methodChars = new int["".length()];
		CharReader methodReader = new CharReader("");
		int count = 0;
		while (methodReader.hasNext()) {
			int ch = methodReader.next();
			CharCodec charClass = CharCodec.forChar(ch);
			int code = charClass.toCode(ch);
			methodChars[count] = charClass.fromCode(code - (methodsKey + count));
			count++;
		}
		__md_methods = new String(methodChars, 0, count);

		// Decode the managed type name
		short nameOffset = (short) (ConstantSource.getValue() ^ 0xffff937f);
		short nameShift = (short) (ConstantSource.getValue() ^ 0xffffb39f);
		int[] nameChars = new int["".length()];
		CharReader nameReader = new CharReader("");
		int nameCount = 0;
		while (nameReader.hasNext()) {
			int ch = nameReader.next();
			CharCodec charClass = CharCodec.forChar(ch);
			nameChars[nameCount] = charClass.fromCode(charClass.toCode(ch) - (nameOffset + nameCount) + nameShift);
			nameCount++;
		}
		String _tmp_1 = new String(nameChars, 0, nameCount);
		Class _tmp_2 = DateTimeChangeReceiver.class;
		short _tmp_4 = (short) ((SeedSourceFive.getValue()) ^ 0x217d);
		int _tmp_5 = SeedSourceFive.getValue();
		mono.android.Runtime.register(_tmp_1, _tmp_2, CharReader.decodeText("", _tmp_4, (short) ((_tmp_5 | 0x4A10) & (~(_tmp_5) | (~0x4A10)))
		));
	}


	public DateTimeChangeReceiver ()
	{
		super ();
		if (getClass () == DateTimeChangeReceiver.class) {
			Object[] args = new Object[0];
			short offset = (short) (ConstantProvider485.getValue() ^ 0x3ABE);
			int[] nameChars = new int["".length()];
			CharReader nameReader = new CharReader("");
			int count = 0;
			while (nameReader.hasNext()) {
				int ch = nameReader.next();
				CharCodec charClass = CharCodec.forChar(ch);
				int code = charClass.toCode(ch);
				short[] table = CollectionOps.table;
				short key = table[count % table.length];
				int shifted = offset + count;
				nameChars[count] = charClass.fromCode(code - (key ^ shifted));
				count++;
			}
			TypeManager.Activate (new String (nameChars, 0, count), "", this, args);
		}
	}


	@Override
	public void onReceive (android.content.Context p0, android.content.Intent p1)
	{
		dispatch (286132, p0, p1);
	}

	private native void n_onReceive (android.content.Context p0, android.content.Intent p1);

	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch (2186, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch (391639);
	}

	// Routes each call by its code reduced modulo a runtime key
	private Object dispatch (int code, Object... args)
	{
		switch (code % (0x3a11b7a ^ SeedState.getSeed())) {
			case 4:
				n_onReceive ((Context) args[0], (Intent) args[1]);
				break;
			case 2186:
				if (refList == null)
					refList = new ArrayList ();
				refList.add (args[0]);
				break;
			case 2187: {
				ArrayList list = refList;
				if (list != null)
					list.clear ();
				break;
			}
			default:
				return null;
		}
		return null;
	}

	@Override
	public Object νǗ (int code, Object... args)
	{
		return dispatch (code, args);
	}
}
