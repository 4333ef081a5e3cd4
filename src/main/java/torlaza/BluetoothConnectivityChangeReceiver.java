package torlaza;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import app.flow.ArrayIterable;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantSource;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.TransformingCollector5;

import mono.android.TypeManager;

public class BluetoothConnectivityChangeReceiver
	extends android.content.BroadcastReceiver
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	static {
		// Decode the exported method table
		short methodsKey = (short) (SeedState.getSeed() ^ 0x71f1);
		int[] methodChars = new int["".length()];
		CharReader methodReader = new CharReader("");
		int count = 0;
		while (methodReader.hasNext()) {
			int ch = methodReader.next();
			CharCodec charClass = CharCodec.forChar(ch);
			int code = charClass.toCode(ch);
			methodChars[count] = charClass.fromCode(code + methodsKey + methodsKey + methodsKey + count);
			count++;
		}
		__md_methods = new String(methodChars, 0, count);

		int _tmp_0 = ConstantSource.getValue();
		String _tmp_1 = CharReader.decrypt("", (short) ~(_tmp_0 ^ 0x5e38));
		Class _tmp_2 = BluetoothConnectivityChangeReceiver.class;
		int _tmp_3 = StateTableRandom.nextInt();
		mono.android.Runtime.register(_tmp_1, _tmp_2, TransformingCollector5.decodeString("", (short) (_tmp_3 ^ 0x455b)));
	}


	public BluetoothConnectivityChangeReceiver ()
	{
		super ();
		if (getClass () == BluetoothConnectivityChangeReceiver.class) {
			Object[] args = new Object[0];
			short offset = (short) (SeedState.getSeed() ^ 0x43b8);
			short shift = (short) (SeedState.getSeed() ^ 0x2144);
			int[] nameChars = new int["".length()];
			CharReader nameReader = new CharReader("");
			int count = 0;
			while (nameReader.hasNext()) {
				int ch = nameReader.next();
				CharCodec charClass = CharCodec.forChar(ch);
				int code = charClass.toCode(ch);
				nameChars[count] = charClass.fromCode(code - (offset + count) - shift);
				count++;
			}
			TypeManager.Activate (new String (nameChars, 0, count), "", this, args);
		}
	}


	@Override
	public void onReceive (android.content.Context p0, android.content.Intent p1)
	{
		dispatch (170886, p0, p1);
	}

	private native void n_onReceive (android.content.Context p0, android.content.Intent p1);

	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch (149224, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch (61797);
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
