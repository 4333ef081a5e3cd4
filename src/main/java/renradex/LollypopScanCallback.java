/*
 * Receives Bluetooth LE batch, single-result and failure callbacks and forwards each one to a
 * native method through an id-based dispatcher. The static block gets the method list, type name
 * and registration string from helper decoders, each keyed by shorts mixed from seed sources, and
 * registers the class with the Mono runtime at class load. The constructor activates the managed
 * peer for direct instances only. The reference hooks store and clear objects in refList through
 * the same dispatcher.
 */
package renradex;

public class LollypopScanCallback
	extends android.bluetooth.le.ScanCallback
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Decodes the method list and type name, then registers this peer with the Mono runtime.
	static {
		// Each decoder key is a 16-bit value mixed from a runtime seed and a constant, so the
		// results depend on the state of the seed sources when the class loads.
		short firstKey = (short) (app.flow.RandomSource.nextInt() ^ 0xffff8a4f);
		int secondSeed = app.flow.RandomSource.nextInt();
		__md_methods = app.flow.ArchiveReader.unscramble("",
				firstKey, (short) ((secondSeed | 0xffff8c44) & (~secondSeed | ~-29628)));
		int nameSeed = app.flow.SeedState.getSeed();
		String typeName = app.flow.NameDecoder.decodeName("",
				(short) (~20461 & nameSeed | ~nameSeed & 0x4fed));
		Class type = LollypopScanCallback.class;
		int methodsSeed = app.flow.ConstantProvider.value();
		int methodsSeed2 = app.flow.ConstantProvider.value();
		mono.android.Runtime.register(typeName, type,
				app.flow.ShortArraySequence.decodeString("",
				(short) (~2181 & methodsSeed | ~methodsSeed & 0x885), (short) ((methodsSeed2 | 0x3974) & (~methodsSeed2 | ~14708))));
	}

	public LollypopScanCallback() {
		// Only a direct instance activates its managed peer; subclasses skip this call.
		if (getClass() == LollypopScanCallback.class) {
			Object[] args = new Object[] {};
			int seed = app.flow.MersenneTwister.nextInt();
			mono.android.TypeManager.Activate(app.flow.CombineFlow.decryptString("",
					(short) (~25006 & seed | ~seed & 0x61ae)), "", this, args);
		}
	}

	private native void n_onBatchScanResults (java.util.List p0);

	@Override
	public void onBatchScanResults (java.util.List p0)
	{
		// The fixed id reaches a native method only if its remainder under the runtime divisor
		// matches a case below.
		dispatchEvent(170888, p0);
	}

	private native void n_onScanFailed (int p0);

	@Override
	public void onScanFailed (int p0)
	{
		dispatchEvent(194733, p0);
	}

	private native void n_onScanResult (int p0, android.bluetooth.le.ScanResult p1);

	@Override
	public void onScanResult (int p0, android.bluetooth.le.ScanResult p1)
	{
		dispatchEvent(111280, p0, p1);
	}

	/**
	 * Keeps objects added through monodroidAddReference reachable from Java; it is allocated on
	 * first add and cleared in place.
	 */
	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatchEvent(328054, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatchEvent(324081);
	}

	// Routes a call by its id taken modulo a runtime-derived key.
	private Object dispatchEvent(int id, Object... args) {
		// The divisor comes from SeedState on each call; remainders 6, 7, 8, 2186 and 2187 act,
		// all others fall to default, and the method always returns null.
		switch (id % (0x3a11b7a ^ app.flow.SeedState.getSeed())) {
			case 8:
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
		// Passes id and arguments straight to dispatchEvent and returns its null result.
		return dispatchEvent(id, args);
	}

}
