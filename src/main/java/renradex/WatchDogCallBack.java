/*
 * Relays Bluetooth GATT connection-state changes to a native method through an id-based
 * dispatcher. The static block builds the method list and registration string in two character
 * loops, gets the type name from a helper decoder, and then registers the class with the Mono
 * runtime at class load. The constructor activates the managed peer for direct instances.
 * onConnectionStateChange and the two reference hooks all feed dispatchEvent, which maintains
 * refList.
 */
package renradex;

public class WatchDogCallBack
	extends android.bluetooth.BluetoothGattCallback
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Decodes the method list and type name, then registers this peer with the Mono runtime.
	static {
		short offset = (short) (app.flow.ConstantProvider.value() ^ 0x3896);
		int[] codes = new int["".length()];
		app.flow.CharReader reader = new app.flow.CharReader("");
		int index = 0;
		while (reader.hasNext()) {
			int code = reader.nextChar();
			app.flow.CharCodec charClass = app.flow.CharCodec.forCode(code);
			int value = charClass.encodedLength(code);
			short[] table = app.flow.CollectionOps.table;
			short mask = table[index % table.length];
			// key is offset + index, since (a & b) + (a | b) equals a + b; the code below is value
			// minus (mask ^ key).
			int key = (offset & index) + (offset | index);
			codes[index] = charClass.mapChar(value - ((mask | key) & (~mask | ~key)));
			// Increments index bitwise.
			int carry = 1;
			while (carry != 0) {
				int sum = index ^ carry;
				carry = (index & carry) << 1;
				index = sum;
			}
		}
		// index has been advanced once per character, so it equals the number of codes written.
		__md_methods = new String(codes, 0, index);
		int nameSeed = app.flow.ConstantSource.value();
		int nameSeed2 = app.flow.ConstantSource.value();
		String typeName = app.flow.SemaphoreCancelHandler.decodeString("",
				(short) (~-27538 & nameSeed | ~nameSeed & ~0x6b91), (short) ((nameSeed2 | 0xfffff9d2) & (~nameSeed2 | ~-1582)));
		int methodSeed = app.flow.RandomSource.nextInt();
		short methodOffset = (short) (~-14545 & methodSeed | ~methodSeed & ~0x38d0);
		int[] methodCodes = new int["".length()];
		app.flow.CharReader methodReader = new app.flow.CharReader("");
		int methodIndex = 0;
		while (methodReader.hasNext()) {
			int code = methodReader.nextChar();
			app.flow.CharCodec charClass = app.flow.CharCodec.forCode(code);
			int value = charClass.encodedLength(code);
			// The carry loop doubles methodOffset and key then adds it once more, giving 3 *
			// methodOffset; for example, offset 2 and index 1 subtract 6 + 1 = 7 from value.
			int doubled = methodOffset;
			int carry = methodOffset;
			while (carry != 0) {
				int sum = doubled ^ carry;
				carry = (doubled & carry) << 1;
				doubled = sum;
			}
			int key = (doubled & methodOffset) + (doubled | methodOffset);
			methodCodes[methodIndex] = charClass.mapChar(value - ((key & methodIndex) + (key | methodIndex)));
			// Adds 1 to methodIndex by carry propagation, so it ends as the count of codes
			// written.
			int step = 1;
			while (step != 0) {
				int sum = methodIndex ^ step;
				step = (methodIndex & step) << 1;
				methodIndex = sum;
			}
		}
		mono.android.Runtime.register(typeName, WatchDogCallBack.class, new String(methodCodes, 0, methodIndex));
	}

	public WatchDogCallBack() {
		// Subclasses skip activation; only an exact WatchDogCallBack instance calls Activate.
		if (getClass() == WatchDogCallBack.class) {
			Object[] args = new Object[] {};
			int seed = app.flow.SeedSourceFive.nextSeed();
			mono.android.TypeManager.Activate(app.flow.TokenEnumerator.decodeString("",
					(short) ((seed | 0x909) & (~seed | ~2313))), "", this, args);
		}
	}

	private native void n_onConnectionStateChange (android.bluetooth.BluetoothGatt p0, int p1, int p2);

	@Override
	public void onConnectionStateChange (android.bluetooth.BluetoothGatt p0, int p1, int p2)
	{
		dispatchEvent(143068, p0, p1, p2);
	}

	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatchEvent(379716, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatchEvent(320107);
	}

	// Routes a call by its id taken modulo a runtime-derived key.
	private Object dispatchEvent(int id, Object... args) {
		// The divisor is rebuilt from SeedState per call; only remainders 4, 2186 and 2187 act,
		// and null is returned regardless.
		switch (id % (0x3a11b7a ^ app.flow.SeedState.getSeed())) {
			case 4:
				// args must hold the GATT object followed by two boxed ints, in the order
				// onConnectionStateChange passes them.
				n_onConnectionStateChange((android.bluetooth.BluetoothGatt) args[0], (Integer) args[1], (Integer) args[2]);
				break;
			case 2187:
				if (refList != null)
					refList.clear();
				break;
			case 2186:
				if (refList == null)
					refList = new java.util.ArrayList ();
				refList.add (args[0]);
				break;
			default:
				break;
		}
		return null;
	}

	@Override
	public Object νǗ(int id, Object... args) {
		// Forwards unchanged to dispatchEvent, sharing its routing and its null result.
		return dispatchEvent(id, args);
	}

}
