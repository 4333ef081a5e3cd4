/*
 * Receives Bluetooth LE scan callbacks on the Java side and forwards each one to a matching native
 * method through a single id-based dispatcher. The static block builds the method list and type
 * name character by character and registers the class with the Mono runtime at class load, before
 * any instance exists. The constructor then activates the managed counterpart. The callback
 * overrides, the two reference hooks and νǗ all go through dispatchEvent, which also maintains
 * refList.
 */
package renradex;

public class LollypopPromiscuousScanCallback
	extends android.bluetooth.le.ScanCallback
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Decodes the method list and type name, then registers this peer with the Mono runtime.
	static {
		int firstSeed = app.flow.RandomSource.nextInt();
		int secondSeed = app.flow.RandomSource.nextInt();
		__md_methods = app.flow.ArrayOps3.decodeText("",
				(short) (~-32677 & firstSeed | ~firstSeed & ~0x7fa4), (short) (~-28769 & secondSeed | ~secondSeed & ~0x7060));
		int offsetSeed = app.flow.StateTableRandom.nextInt();
		short offset = (short) (~13720 & offsetSeed | ~offsetSeed & 0x3598);
		int biasSeed = app.flow.StateTableRandom.nextInt();
		short bias = (short) (~4447 & biasSeed | ~biasSeed & 0x115f);
		// The codes array is sized to the source length, and index counts the entries written, so
		// the String below is built from only those entries.
		int[] codes = new int["".length()];
		app.flow.CharReader reader = new app.flow.CharReader("");
		int index = 0;
		while (reader.hasNext()) {
			int code = reader.nextChar();
			app.flow.CharCodec charClass = app.flow.CharCodec.forCode(code);
			int value = charClass.encodedLength(code);
			int key = offset + index;
			// (key & value) + (key | value) equals key + value, so each code is value + offset +
			// index - bias; for example, value 100, offset 5, index 2 and bias 7 give 100.
			codes[index] = charClass.mapChar((key & value) + (key | value) - bias);
			index++;
		}
		String typeName = new String(codes, 0, index);
		Class type = LollypopPromiscuousScanCallback.class;
		int methodsSeed = app.flow.ConstantSource.value();
		mono.android.Runtime.register(typeName, type,
				app.flow.StringDecoderA.decodeString("",
				(short) (~-28375 & methodsSeed | ~methodsSeed & ~0x6ed6)));
	}

	public LollypopPromiscuousScanCallback() {
		// Only a direct instance activates its managed peer here; a subclass skips this call.
		if (getClass() == LollypopPromiscuousScanCallback.class) {
			Object[] args = new Object[] {};
			short offset = (short) (app.flow.SeedSourceFive.nextSeed() ^ 0x293);
			short step = (short) (app.flow.SeedSourceFive.nextSeed() ^ 0x6a38);
			int[] codes = new int["".length()];
			app.flow.CharReader reader = new app.flow.CharReader("");
			int index = 0;
			while (reader.hasNext()) {
				int code = reader.nextChar();
				app.flow.CharCodec charClass = app.flow.CharCodec.forCode(code);
				int value = charClass.encodedLength(code);
				short[] table = app.flow.CollectionOps.table;
				short mask = table[index % table.length];
				// After the carry loop, key is index * step + offset; for example, key 3 plus
				// carry 5 becomes 6 carry 2, then 4 carry 4, then 0 carry 8, then 8.
				int key = index * step;
				int carry = offset;
				// Adds offset to key bitwise.
				while (carry != 0) {
					int sum = key ^ carry;
					carry = (key & carry) << 1;
					key = sum;
				}
				// (mask | key) & (~mask | ~key) is mask XOR key, so the code is value minus (mask
				// ^ key), with mask cycling through the shared table by index.
				codes[index] = charClass.mapChar(value - ((mask | key) & (~mask | ~key)));
				index++;
			}
			mono.android.TypeManager.Activate(new String(codes, 0, index), "", this, args);
		}
	}

	private native void n_onBatchScanResults (java.util.List p0);

	@Override
	public void onBatchScanResults (java.util.List p0)
	{
		// Each override passes a fixed id; the branch it reaches depends on the divisor computed
		// inside dispatchEvent.
		dispatchEvent(365614, p0);
	}

	private native void n_onScanFailed (int p0);

	@Override
	public void onScanFailed (int p0)
	{
		dispatchEvent(79487, p0);
	}

	private native void n_onScanResult (int p0, android.bluetooth.le.ScanResult p1);

	@Override
	public void onScanResult (int p0, android.bluetooth.le.ScanResult p1)
	{
		dispatchEvent(270240, p0, p1);
	}

	/**
	 * Holds objects passed to monodroidAddReference so they stay reachable from Java; it is
	 * created on first add and emptied, not set to null, on clear.
	 */
	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatchEvent(153198, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatchEvent(121407);
	}

	// Routes a call by its id taken modulo a runtime-derived key.
	private Object dispatchEvent(int id, Object... args) {
		// The divisor is recomputed from SeedState on every call; only remainders 6, 7, 8, 2186
		// and 2187 act, any other does nothing, and null is returned in every case.
		switch (id % (0x3a11b7a ^ app.flow.SeedState.getSeed())) {
			case 8:
				// Int arguments arrive boxed in the varargs array and are unboxed by the Integer
				// cast.
				n_onScanResult((Integer) args[0], (android.bluetooth.le.ScanResult) args[1]);
				break;
			case 6:
				n_onBatchScanResults((java.util.List) args[0]);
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
			case 7:
				n_onScanFailed((Integer) args[0]);
				break;
			default:
				break;
		}
		return null;
	}

	@Override
	public Object νǗ(int id, Object... args) {
		// Forwards id and arguments unchanged, so it shares dispatchEvent's routing and its null
		// result.
		return dispatchEvent(id, args);
	}

}
