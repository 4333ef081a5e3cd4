/*
 * Bridges a Java listener for notification responses to managed code through the mono.android
 * runtime. The static initializer decodes three strings, each with its own per-character loop that
 * shifts code values by a key and the position: the method table kept in __md_methods, a type
 * name, and a method string. The last two are passed to Runtime.register. The constructor decodes
 * a type name and activates the managed peer. Public methods send operation codes to dispatch,
 * which forwards the two-argument response to native code or keeps refList.
 */
package mono.com.urbanairship.push;

import app.flow.CollectionOps;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.ConstantSource;
import app.flow.SeedSourceFive;
import app.flow.SeedState;

public class InternalNotificationListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.push.InternalNotificationListener
{
public static final String __md_methods;
static {
	// key and step come from the same seed source, so both shift together with
	// ConstantProvider485.
	short key = (short) (ConstantProvider485.seed () ^ 0x1698);
	short step = (short) (ConstantProvider485.seed () ^ 0x3e91);
	int[] chars = new int["".length ()];
	CharReader reader = new CharReader ("");
	int count = 0;
	// the bitwise loops are additions written without the + operator
	while (reader.hasNext ()) {
		int next = reader.next ();
		CharCodec charClass = CharCodec.of (next);
		// Because * binds tighter than ^, each character is the input value minus (count * step)
		// XOR key; with step 2 and key 3, position 1 subtracts 2 ^ 3 = 1.
		chars[count] = charClass.fromValue (charClass.toValue (next) - (count * step ^ key));
		int carry = 1;
		while (carry != 0) {
			int partial = count ^ carry;
			carry = (count & carry) << 1;
			count = partial;
		}
	}
	__md_methods = new String (chars, 0, count);
	int seed = SeedState.seed ();
	short typeKey = (short) (~-12903 & seed | ~seed & ~0x3266);
	int[] typeChars = new int["".length ()];
	CharReader typeReader = new CharReader ("");
	int typeCount = 0;
	while (typeReader.hasNext ()) {
		int next = typeReader.next ();
		CharCodec charClass = CharCodec.of (next);
		int value = charClass.toValue (next);
		// The two carry loops add typeCount and then the character value to typeKey, so each
		// character becomes typeKey + position + value.
		int sum = typeKey;
		int addend = typeCount;
		while (addend != 0) {
			int partial = sum ^ addend;
			addend = (sum & addend) << 1;
			sum = partial;
		}
		while (value != 0) {
			int partial = sum ^ value;
			value = (sum & value) << 1;
			sum = partial;
		}
		typeChars[typeCount] = charClass.fromValue (sum);
		int carry = 1;
		while (carry != 0) {
			int partial = typeCount ^ carry;
			carry = (typeCount & carry) << 1;
			typeCount = partial;
		}
	}
	String typeName = new String (typeChars, 0, typeCount);
	int seed1 = SeedSourceFive.seed ();
	short methodKey = (short) (~13666 & seed1 | ~seed1 & 0x3562);
	int[] methodChars = new int["".length ()];
	CharReader methodReader = new CharReader ("");
	int methodCount = 0;
	while (methodReader.hasNext ()) {
		int next = methodReader.next ();
		CharCodec charClass = CharCodec.of (next);
		int value = charClass.toValue (next);
		short[] table = CollectionOps.table;
		// The mask cycles through CollectionOps.table by position, wrapping once methodCount
		// reaches the table length.
		short mask = table[methodCount % table.length];
		// doubled starts at methodKey and the loop adds methodKey once, giving twice methodKey; 7
		// becomes 14.
		int doubled = methodKey;
		int carry = methodKey;
		while (carry != 0) {
			int partial = doubled ^ carry;
			carry = (doubled & carry) << 1;
			doubled = partial;
		}
		int offset = (doubled & methodCount) + (doubled | methodCount);
		// (mask | offset) & (~mask | ~offset) is mask XOR offset, where offset = 2 * methodKey +
		// methodCount; the next loop adds the character value to it.
		int sum = (mask | offset) & (~mask | ~offset);
		while (value != 0) {
			int partial = sum ^ value;
			value = (sum & value) << 1;
			sum = partial;
		}
		methodChars[methodCount] = charClass.fromValue (sum);
		int increment = 1;
		while (increment != 0) {
			int partial = methodCount ^ increment;
			increment = (methodCount & increment) << 1;
			methodCount = partial;
		}
	}
	// This runs after the type name and method string are both built, since register takes them
	// together with the class.
	mono.android.Runtime.register (typeName, InternalNotificationListenerImplementor.class, new String (methodChars, 0, methodCount));
}


	public InternalNotificationListenerImplementor ()
	{
		super ();
		// Subclasses skip activation, so only a direct instance activates the managed peer here.
		if (getClass () == InternalNotificationListenerImplementor.class) {
			int seed = SeedState.seed ();
			short key = (short) (~-20088 & seed | ~seed & ~0x4e77);
			short step = (short) (SeedState.seed () ^ 0xffff95a8);
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int count = 0;
			while (reader.hasNext ()) {
				int next = reader.next ();
				CharCodec charClass = CharCodec.of (next);
				int value = charClass.toValue (next);
				short[] table = CollectionOps.table;
				short mask = table[count % table.length];
				// Each character becomes (mask XOR (2 * key + count * step)) + value, with the
				// mask again chosen by position from CollectionOps.table.
				int doubled = key + key;
				int scaled = count * step;
				int offset = (doubled & scaled) + (doubled | scaled);
				chars[count] = charClass.fromValue (((mask | offset) & (~mask | ~offset)) + value);
				int carry = 1;
				while (carry != 0) {
					int partial = count ^ carry;
					carry = (count & carry) << 1;
					count = partial;
				}
			}
			mono.android.TypeManager.Activate (new String (chars, 0, count), "", this, new java.lang.Object[] {  });
		}
	}


	public void onNotificationResponse (com.urbanairship.push.NotificationInfo p0, com.urbanairship.push.NotificationActionButtonInfo p1)
	{
		dispatch (102058, p0, p1);
	}

	/**
	 * Declared native, so the call is resolved outside Java through the registration done in the
	 * static initializer.
	 */
	private native void n_onNotificationResponse (com.urbanairship.push.NotificationInfo p0, com.urbanairship.push.NotificationActionButtonInfo p1);

	public java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch (339976, obj);
	}

	public void monodroidClearReferences ()
	{
		dispatch (371769);
	}

	private java.lang.Object dispatch(int op, Object...args) {
		// The case is picked by op modulo a seed-derived divisor. Arguments are cast by position,
		// so the response case needs a NotificationInfo at args[0] and a
		// NotificationActionButtonInfo at args[1], or it throws ClassCastException.
		switch (op % (0x3a11b7a ^ ConstantSource.seed ())) {
			case 2708: { // onNotificationResponse
				n_onNotificationResponse(((com.urbanairship.push.NotificationInfo) args[0]), ((com.urbanairship.push.NotificationActionButtonInfo) args[1]));
				return null;
			}
			case 2186: { // monodroidAddReference
				java.lang.Object obj = (java.lang.Object) args[0];
				// The list is created on the first add; clearing before that sees null and skips.
				if (refList == null)
					refList = new java.util.ArrayList ();
				refList.add (obj);
				return null;
			}
			case 2187: { // monodroidClearReferences
				java.util.ArrayList list = refList;
				if (list != null)
					list.clear ();
				return null;
			}
			default: {
				return null;
			}
		}
	}

	/**
	 * Forwards op and args to dispatch unchanged, so outside callers reach the same cases.
	 */
	@Override
	public java.lang.Object νǗ(int op, Object... args) {
		return dispatch(op, args);
	}

}
