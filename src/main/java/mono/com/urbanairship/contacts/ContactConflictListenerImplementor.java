/*
 * Acts as the Java side of a ContactConflictListener whose onConflict is carried out in native
 * code through the mono.android runtime. Loading the class builds the method list and type name
 * with character loops, gets a method string from ArrayIterable.decodeString, and registers the
 * type name with that string. Constructing this exact class calls TypeManager.Activate. Every
 * public method passes a fixed code to dispatchConflict, which uses a remainder to add to refList,
 * clear it, or call n_onConflict with the conflicting ContactData and the new anonymous contact
 * id.
 */
package mono.com.urbanairship.contacts;

import com.urbanairship.contacts.ContactConflictListener;
import com.urbanairship.contacts.ContactData;

import java.util.ArrayList;

import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.ConstantSource;
import app.flow.ArrayIterable;
import app.flow.StringDecoderA;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ContactConflictListenerImplementor
	implements
		IGCUserPeer,
		ContactConflictListener
{
public static final String __md_methods;
	/**
	 * Created on the first add, this list holds objects until it is cleared.
	 */
	public ArrayList refList;

	static {
		int methodsSeed = MersenneTwister.nextInt ();
		// ~K & s | ~s & K equals s ^ K, so the key is the random value XORed with the constant and
		// kept to 16 bits.
		short key = (short) (~2868 & methodsSeed | ~methodsSeed & 0xb34);
		int[] codes = new int["".length ()];
		CharReader reader = new CharReader ("");
		int length = 0;
		while (reader.hasNext ())
		{
			int codePoint = reader.nextChar ();
			CharCodec charClass = CharCodec.forCode (codePoint);
			// Each code is unitCount - (key + index); for example, unitCount 1, key 3 and index 2
			// give -4 before mapChar.
			codes[length] = charClass.mapChar (charClass.encodedLength (codePoint) - (key + length));
			// (n & 1) + (n | 1) equals n + 1, which moves to the next slot.
			length = (length & 1) + (length | 1);
		}
		__md_methods = new String (codes, 0, length);

		int shiftSeed = SeedState.getSeed ();
		short shift = (short) (~17909 & shiftSeed | ~shiftSeed & 0x45f5);
		int offsetSeed = SeedState.getSeed ();
		// (s | K) & (~s | ~K) equals s ^ K, so shift and offset are both seeds XORed with a
		// constant and kept to 16 bits.
		short offset = (short) ((offsetSeed | 0x5307) & (~offsetSeed | ~21255));
		int[] nameCodes = new int["".length ()];
		CharReader nameReader = new CharReader ("");
		int off = 0;
		while (nameReader.hasNext ())
		{
			int codePoint = nameReader.nextChar ();
			CharCodec charClass = CharCodec.forCode (codePoint);
			// Each code is unitCount - (shift + off) + offset; for example, unitCount 1, shift 4,
			// off 2 and offset 3 give 1 - 6 + 3 = -2 before mapChar.
			nameCodes[off] = charClass.mapChar (charClass.encodedLength (codePoint) - (shift + off) + offset);
			// adds one to off bit by bit
			int increment = 1;
			while (increment != 0) {
				int partial = off ^ increment;
				increment = (off & increment) << 1;
				off = partial;
			}
		}
		String typeName = new String (nameCodes, 0, off);
		Class<ContactConflictListenerImplementor> peerClass = ContactConflictListenerImplementor.class;
		// This value and the next SeedSourceFive value become the two keys passed to
		// ArrayIterable.decodeString.
		int registerSeed = SeedSourceFive.nextInt ();
		mono.android.Runtime.register (typeName, peerClass,
				ArrayIterable.decodeString ("",
				(short) ((registerSeed | 0x24c6) & (~registerSeed | ~9414)), (short) (SeedSourceFive.nextInt () ^ 0x4c91)));
	}

	public ContactConflictListenerImplementor ()
	{
		// Only an instance of this exact class activates; a subclass instance skips the call.
		if (getClass () == ContactConflictListenerImplementor.class) {
			Object[] args = new Object[0];
			TypeManager.Activate (StringDecoderA.decodeString ("",
					(short) (ConstantSource.nextInt () ^ 0xffff870f)), "", this, args);
		}
	}

	private native void n_onConflict (ContactData conflictedContact, String newAnonymousContactId);

	private Object dispatchConflict (
			int a,
			Object... args
		)
	{
		// A code reaches a case only when its remainder against the seed-based divisor matches;
		// any other remainder does nothing.
		switch (a % (0x3a11b7a ^ SeedState.getSeed ())) {
		case 2186:
		{
			Object obj = (Object) args[0];
			if (this.refList == null)
				this.refList = new ArrayList<> ();
			this.refList.add (obj);
			break;
		}
		case 2187:
		{
			ArrayList refList = this.refList;
			if (refList != null)
				refList.clear ();
			break;
		}
		case 2405:
			// This case needs a ContactData followed by a String; fewer than two arguments throw
			// ArrayIndexOutOfBoundsException, and wrong types throw ClassCastException.
			n_onConflict ((ContactData) args[0], (String) args[1]);
			break;
		default:
			return null;
		}
		return null;
	}

	@Override
	public void monodroidAddReference (Object obj)
	{
		dispatchConflict (93588, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatchConflict (244601);
	}

	@Override
	public void onConflict (ContactData conflictedContact, String newAnonymousContactId)
	{
		// Both arguments go into the varargs array in the order that the native case reads them.
		dispatchConflict (14327, conflictedContact, newAnonymousContactId);
	}

	@Override
	public Object νǗ(int N, Object... argos0) {
		// Caller codes and arguments reach the dispatcher unchanged, so the same argument rules
		// apply here.
		return dispatchConflict(N, argos0);
	}
}
