/*
 * Receives Android GATT callbacks and passes each to a native method through one opcode-based
 * router. Each public callback calls dispatch with a fixed opcode and its arguments. dispatch
 * reduces the opcode by a modulus computed at call time and picks a case helper, which casts the
 * arguments and calls a native method. The static initializer registers the class and its method
 * list with the Mono runtime. The constructor activates the peer only for exact instances of this
 * class. refList is the only mutable state, and the reference methods at the end fill and empty
 * it.
 */
package renradex;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import app.flow.ShortArraySequence;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.CombineFlow;
import app.flow.ArrayOps3;
import app.flow.CharCodec;
import app.flow.CharReader;

/**
 * Extends the platform GATT callback so the system can deliver events here, and implements
 * IGCUserPeer for the reference-tracking methods at the end.
 */
public class BluetoothGattManager
	extends android.bluetooth.BluetoothGattCallback
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		int seed = ConstantProvider485.getValue ();
		// An expression of the form ~c & seed | ~seed & c equals seed ^ c; here c is 0x7ba8, and
		// the same shape recurs for the seeds below.
		__md_methods = ShortArraySequence.decode ("",
			(short) (~31656 & seed | ~seed & 0x7ba8), (short) (ConstantProvider485.getValue () ^ 0x515e));
		int typeSeed = ConstantProvider485.getValue ();
		String typeName = CombineFlow.decodeString ("",
			(short) (~20793 & typeSeed | ~typeSeed & 0x5139));
		int methodsSeed = SeedState.getSeed ();
		int methodsSeed2 = SeedState.getSeed ();
		mono.android.Runtime.register (typeName, BluetoothGattManager.class,
			ArrayOps3.decodeText ("",
				(short) (~642 & methodsSeed | ~methodsSeed & 0x282), (short) (~17438 & methodsSeed2 | ~methodsSeed2 & 0x441e)));
	}


	public BluetoothGattManager ()
	{
		super ();
		// Subclass instances skip this block, so only exact instances of this class reach
		// TypeManager.Activate from this constructor.
		if (getClass () == BluetoothGattManager.class) {
			java.lang.Object[] args = new java.lang.Object[] {  };
			short key = (short) (RandomSource.nextValue () ^ 0xffffdce2);
			int seed = RandomSource.nextValue ();
			// Since ~-2673 is 0xa70, this expression equals ~(seed ^ 0xa70).
			short offset = (short) (~-2673 & seed | ~seed & ~0xa70);
			// Decode the first argument for TypeManager.Activate code point by code point
			int[] codes = new int["".length ()];
			CharReader reader = new CharReader ("");
			int length = 0;
			while (reader.hasNext ()) {
				int ch = reader.next ();
				CharCodec charClass = CharCodec.of (ch);
				// The CharCodec chosen for each code point shifts its value by key plus the
				// position minus offset, then maps it back, so the same character gives different
				// results at different positions.
				codes[length] = charClass.fromValue (key + length + charClass.toValue (ch) - offset);
				length++;
			}
			mono.android.TypeManager.Activate (new String (codes, 0, length), "", this, args);
		}
	}


	@Override
	public void onCharacteristicChanged (android.bluetooth.BluetoothGatt p0, android.bluetooth.BluetoothGattCharacteristic p1)
	{
		// Which helper runs depends on the modulus that dispatch computes when it is called, not
		// on this opcode alone.
		dispatch (115255, p0, p1);
	}

	private native void n_onCharacteristicChanged (android.bluetooth.BluetoothGatt p0, android.bluetooth.BluetoothGattCharacteristic p1);


	@Override
	public void onCharacteristicWrite (android.bluetooth.BluetoothGatt p0, android.bluetooth.BluetoothGattCharacteristic p1, int p2)
	{
		dispatch (151022, p0, p1, p2);
	}

	private native void n_onCharacteristicWrite (android.bluetooth.BluetoothGatt p0, android.bluetooth.BluetoothGattCharacteristic p1, int p2);


	@Override
	public void onConnectionStateChange (android.bluetooth.BluetoothGatt p0, int p1, int p2)
	{
		dispatch (230503, p0, p1, p2);
	}

	private native void n_onConnectionStateChange (android.bluetooth.BluetoothGatt p0, int p1, int p2);


	@Override
	public void onDescriptorWrite (android.bluetooth.BluetoothGatt p0, android.bluetooth.BluetoothGattDescriptor p1, int p2)
	{
		dispatch (294088, p0, p1, p2);
	}

	private native void n_onDescriptorWrite (android.bluetooth.BluetoothGatt p0, android.bluetooth.BluetoothGattDescriptor p1, int p2);


	@Override
	public void onReadRemoteRssi (android.bluetooth.BluetoothGatt p0, int p1, int p2)
	{
		dispatch (83467, p0, p1, p2);
	}

	private native void n_onReadRemoteRssi (android.bluetooth.BluetoothGatt p0, int p1, int p2);


	@Override
	public void onServicesDiscovered (android.bluetooth.BluetoothGatt p0, int p1)
	{
		dispatch (321908, p0, p1);
	}

	private native void n_onServicesDiscovered (android.bluetooth.BluetoothGatt p0, int p1);


	@Override
	public java.lang.Object νǗ (int opcode, java.lang.Object... p)
	{
		return dispatch (opcode, p);
	}

	/**
	 * An opcode whose remainder matches no case returns null with no side effect, and every helper
	 * also returns null, so a caller cannot tell a handled opcode from an unmatched one.
	 */
	private java.lang.Object dispatch(int opcode, java.lang.Object...p) {
		// Opcodes are reduced by a runtime-derived modulus to the case numbers below
		switch (opcode % (0x3a11b7a ^ app.flow.SeedState.getSeed())) {
			case 14: {
				return dispatchCase14(p);
			}
			case 12: {
				return dispatchCase12(p);
			}
			case 10: {
				return dispatchCase10(p);
			}
			case 9: {
				return dispatchCase9(p);
			}
			case 13: {
				return dispatchCase13(p);
			}
			case 11: {
				return dispatchCase11(p);
			}
			case 2187: {
				return dispatchCase8804(p);
			}
			case 2186: {
				return dispatchCase8803(p);
			}
			default: {
				return null;
			}
		}
	}

	private Object dispatchCase14(java.lang.Object[] p) {
		// Unboxing throws NullPointerException if p[1] is null, and an argument of the wrong type
		// throws ClassCastException; the same holds in each helper below.
		n_onServicesDiscovered((BluetoothGatt)p[0], (Integer)p[1]);
		return null;
	}
	private Object dispatchCase12(java.lang.Object[] p) {
		n_onDescriptorWrite((BluetoothGatt)p[0], (BluetoothGattDescriptor)p[1], (Integer)p[2]);
		return null;
	}
	private Object dispatchCase10(java.lang.Object[] p) {
			n_onCharacteristicWrite((BluetoothGatt)p[0], (BluetoothGattCharacteristic)p[1], (Integer)p[2]);
		return null;
	}
	private Object dispatchCase9(java.lang.Object[] p) {
		n_onCharacteristicChanged((BluetoothGatt)p[0], (BluetoothGattCharacteristic)p[1]);
		return null;
	}
	private Object dispatchCase13(java.lang.Object[] p) {
		n_onReadRemoteRssi((BluetoothGatt)p[0], (Integer)p[1], (Integer)p[2]);
		return null;
	}
	private Object dispatchCase11(java.lang.Object[] p) {
		n_onConnectionStateChange((BluetoothGatt)p[0], (Integer)p[1], (Integer)p[2]);
		return null;
	}
	private Object dispatchCase8803(java.lang.Object[] p) {
		java.lang.Object obj = (java.lang.Object)p[0];
		// The list is created on the first add, so refList stays null until a reference arrives,
		// and the same object added twice is kept twice.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
		return null;
	}
	private Object dispatchCase8804(java.lang.Object[] p) {
		java.util.ArrayList list = refList;
		// Clearing empties the existing list rather than replacing it, and does nothing when no
		// reference was ever added.
		if (list != null)
			list.clear ();
		return null;
	}

	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Goes through dispatch like the GATT callbacks instead of touching refList directly.
		dispatch (332028, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch (177043);
	}
}
