/*
 * Bridges push-notification listener callbacks from Java into native methods of the Mono runtime,
 * and keeps a list of Java objects referenced by this peer. The static initializer builds the
 * method list and the registration strings from seed-derived keys, then registers this class with
 * the runtime. Each public callback and each reference method hands a numeric id to dispatch,
 * which reduces the id by a seed-dependent divisor and selects the matching native call or list
 * operation. The constructor activates the managed peer only for instances of exactly this class.
 */
package mono.com.urbanairship.push;

import app.flow.ActivationSeed;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MethodsSeed;
import app.flow.RegistrationSeed;
import app.flow.SeedState;
import app.flow.StringDecoder;

public class NotificationListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.push.NotificationListener
{
	public static final String __md_methods;
	static {
		int methodsSeed = MethodsSeed.getSeed();
		// The expression equals ~(methodsSeed ^ 0x34ca), because ~-13515 is 0x34ca, so the key is
		// the bitwise complement of the seed XOR that mask.
		short methodsKey = (short) (~-13515 & methodsSeed | ~methodsSeed & ~0x34ca);
		int[] methodsChars = new int[""
				.length()];
		CharReader methodsReader = new CharReader("");
		int methodsLength = 0;
		while (methodsReader.hasNext()) {
			int codePoint = methodsReader.next();
			CharCodec charClass = CharCodec.forCodePoint(codePoint);
			int value = charClass.toValue(codePoint);
			// Each output value is three times the key, plus the character position, plus the
			// character's value; for example sum 5 and carry 3 go to 6 with carry 2, then 4 with
			// carry 4, then 0 with carry 8, giving 8.
			int sum = methodsKey + methodsKey + methodsKey;
			// adds the position and the value to the key without the + operator
			int carry = methodsLength;
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			while (value != 0) {
				int partial = sum ^ value;
				value = (sum & value) << 1;
				sum = partial;
			}
			methodsChars[methodsLength] = charClass.toCodePoint(sum);
			methodsLength++;
		}
		// Only the first methodsLength entries are filled, so the string is cut to that count.
		__md_methods = new String(methodsChars, 0, methodsLength);
		String typeName = StringDecoder.decode("",
				(short) (SeedState.getSeed() ^ 0x1167));
		int registrationSeed = RegistrationSeed.getSeed();
		// Like the methods key, this equals ~(registrationSeed ^ 0x6266), since ~-25191 is 0x6266.
		short registrationKey = (short) (~-25191 & registrationSeed | ~registrationSeed & ~0x6266);
		int[] registrationChars = new int[""
				.length()];
		CharReader registrationReader = new CharReader("");
		int registrationLength = 0;
		while (registrationReader.hasNext()) {
			int codePoint = registrationReader.next();
			CharCodec charClass = CharCodec.forCodePoint(codePoint);
			// The subtracted term is registrationKey XOR registrationLength; for key 6 at position
			// 3 it is 7 & ~2, which is 5.
			registrationChars[registrationLength] = charClass.toCodePoint(charClass.toValue(codePoint) - ((registrationKey | registrationLength) & (~registrationKey | ~registrationLength)));
			registrationLength++;
		}
		// Registration runs once per class load, after both strings are built, so every later
		// native call can find this type.
		mono.android.Runtime.register (typeName, NotificationListenerImplementor.class, new String(registrationChars, 0, registrationLength));
	}
	public NotificationListenerImplementor ()
	{
		super ();
		// Subclasses skip this block, so activation runs only for direct instances.
		if (getClass () == NotificationListenerImplementor.class) {
			java.lang.Object[] activationArgs = new java.lang.Object[0];
			short offset = (short) (ActivationSeed.getSeed() ^ 0x4e0a);
			short key = (short) (ActivationSeed.getSeed() ^ 0x5024);
			int[] nameChars = new int[""
					.length()];
			CharReader nameReader = new CharReader("");
			int nameLength = 0;
			while (nameReader.hasNext()) {
				int codePoint = nameReader.next();
				CharCodec charClass = CharCodec.forCodePoint(codePoint);
				// Each character is shifted back by the offset plus its position, then by the key.
				nameChars[nameLength] = charClass.toCodePoint(charClass.toValue(codePoint) - (offset + nameLength) - key);
				// increments the length without the + operator
				int carry = 1;
				while (carry != 0) {
					int partial = nameLength ^ carry;
					carry = (nameLength & carry) << 1;
					nameLength = partial;
				}
			}
			mono.android.TypeManager.Activate (new String(nameChars, 0, nameLength), "", this, activationArgs);
		}
	}
	@Override
	public void onNotificationDismissed (com.urbanairship.push.NotificationInfo p0)
	{
		dispatch(50392, p0);
	}
	private native void n_onNotificationDismissed (com.urbanairship.push.NotificationInfo p0);
	@Override
	public void onNotificationPosted (com.urbanairship.push.NotificationInfo p0)
	{
		dispatch(253069, p0);
	}
	private native void n_onNotificationPosted (com.urbanairship.push.NotificationInfo p0);
	@Override
	public void onNotificationBackgroundAction (com.urbanairship.push.NotificationInfo p0, com.urbanairship.push.NotificationActionButtonInfo p1)
	{
		dispatch(245116, p0, p1);
	}
	private native void n_onNotificationBackgroundAction (com.urbanairship.push.NotificationInfo p0, com.urbanairship.push.NotificationActionButtonInfo p1);
	@Override
	public boolean onNotificationForegroundAction (com.urbanairship.push.NotificationInfo p0, com.urbanairship.push.NotificationActionButtonInfo p1)
	{
		// The result is cast from dispatch's return, which is the native method's boolean boxed.
		return (java.lang.Boolean) dispatch(280885, p0, p1);
	}
	private native boolean n_onNotificationForegroundAction (com.urbanairship.push.NotificationInfo p0, com.urbanairship.push.NotificationActionButtonInfo p1);
	@Override
	public boolean onNotificationOpened (com.urbanairship.push.NotificationInfo p0)
	{
		return (java.lang.Boolean) dispatch(157692, p0);
	}
	private native boolean n_onNotificationOpened (com.urbanairship.push.NotificationInfo p0);
	/**
	 * Created lazily on the first added reference and only cleared, never set back to null.
	 */
	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch(371768, obj);
	}
	@Override
	public void monodroidClearReferences ()
	{
		dispatch(22057);
	}

	private java.lang.Object dispatch(int id, java.lang.Object... args)
	{
		java.lang.Boolean rtn = null;
		
		// The case taken depends on the runtime seed, not only on the id; any remainder without a
		// label returns null.
		switch(id  % (0x3a11b7a ^ SeedState.getSeed())) {
			case 2186:
				{
					java.lang.Object obj = (java.lang.Object) args[0];
					// The list is created on first use, so clearing before any add does nothing.
					if (this.refList == null)
						this.refList = new java.util.ArrayList<>();
					this.refList.add (obj);
					break;
				}
			case 2187:
				{
					java.util.ArrayList refList = this.refList;
					if (refList != null)
						refList.clear ();
					break;
				}
			case 2702:
				n_onNotificationBackgroundAction ((com.urbanairship.push.NotificationInfo) args[0], (com.urbanairship.push.NotificationActionButtonInfo) args[1]);
				break;
			case 2704:
				n_onNotificationDismissed ((com.urbanairship.push.NotificationInfo) args[0]);
				break;
			case 2705:
				// Only the two boolean callbacks set rtn; the others return null.
				rtn = n_onNotificationForegroundAction ((com.urbanairship.push.NotificationInfo) args[0], (com.urbanairship.push.NotificationActionButtonInfo) args[1]);
				break;
			case 2706:
				rtn = n_onNotificationOpened ((com.urbanairship.push.NotificationInfo) args[0]);
				break;
			case 2707:
				n_onNotificationPosted ((com.urbanairship.push.NotificationInfo) args[0]);
				break;
			default:
				return null;
		}
		
		return rtn;
	}

	@Override
	public java.lang.Object νǗ(int id, java.lang.Object... args) {
		// Forwards straight to dispatch with the same id and arguments.
		return dispatch(id, args);
	}
}
