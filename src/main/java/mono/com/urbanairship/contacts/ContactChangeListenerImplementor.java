/*
 * Acts as the Java side of a ContactChangeListener whose onContactChanged is carried out in native
 * code through the mono.android runtime. Loading the class gets the method list and type name from
 * decodeString helpers, builds a second method string with a character loop, and registers the
 * type name with that loop string. Constructing this exact class activates it under a decoded
 * name. All public methods pass a fixed code to dispatchContactChange, which uses a remainder to
 * add to refList, clear it, or call n_onContactChanged.
 */
package mono.com.urbanairship.contacts;

import com.urbanairship.contacts.ContactChangeListener;

import java.util.ArrayList;

import app.flow.SeedSourceFive;
import app.flow.ShortArraySequence;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ArchiveReader;
import app.flow.MersenneTwister;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ContactChangeListenerImplementor
	implements
		IGCUserPeer,
		ContactChangeListener
{
public static final String __md_methods;
	/**
	 * Created on the first add, this list holds references until they are cleared.
	 */
	public ArrayList refList;

	static {
		int methodsSeed = SeedSourceFive.nextInt ();
		__md_methods = TransformingCollector5.decodeString ("",
				(short) (~8301 & methodsSeed | ~methodsSeed & 0x206d));
		int firstSeed = RandomSource.nextInt ();
		int secondSeed = RandomSource.nextInt ();
		String typeName = ArchiveReader.decodeString ("",
				(short) ((firstSeed | 0xffff9af2) & (~firstSeed | ~-25870)), (short) (~-3085 & secondSeed | ~secondSeed & ~0xc0c));
		short key = (short) (RandomSource.nextInt () ^ 0xffffcb51);
		int[] codes = new int["".length ()];
		CharReader reader = new CharReader ("");
		int length = 0;
		while (reader.hasNext ())
		{
			int codePoint = reader.nextChar ();
			CharCodec charClass = CharCodec.forCode (codePoint);
			int unitCount = charClass.encodedLength (codePoint);
			// sum ends as 2*key, so each code is unitCount - (2*key + length); for example, key 5,
			// length 2 and unitCount 1 give 1 - 12 = -11 before mapChar.
			int sum = key;
			int carry = key;
			// adds carry to sum bit by bit
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			codes[length] = charClass.mapChar (unitCount - (sum + length));
			length++;
		}
		mono.android.Runtime.register (typeName, ContactChangeListenerImplementor.class, new String (codes, 0, length));
	}

	public ContactChangeListenerImplementor ()
	{
		// Only this exact class calls Activate; subclass instances skip it.
		if (getClass () == ContactChangeListenerImplementor.class) {
			Object[] args = new Object[0];
			int seed = MersenneTwister.nextInt ();
			TypeManager.Activate (ShortArraySequence.decodeString ("",
					(short) (~26426 & seed | ~seed & 0x673a), (short) (MersenneTwister.nextInt () ^ 0x73e1)), "", this, args);
		}
	}

	private native void n_onContactChanged ();

	private Object dispatchContactChange (
			int a,
			Object... args
		)
	{
		// Codes whose remainder matches no case fall to default and have no effect.
		switch (a % (0x3a11b7a ^ SeedState.getSeed ())) {
		case 2186:
		{
			// This case reads args[0], so a call with no arguments throws
			// ArrayIndexOutOfBoundsException.
			Object obj = (Object) args[0];
			if (this.refList == null)
				this.refList = new ArrayList<> ();
			this.refList.add (obj);
			break;
		}
		case 2187:
		{
			ArrayList refList = this.refList;
			// A null list means nothing was ever added, so there is nothing to clear.
			if (refList != null)
				refList.clear ();
			break;
		}
		case 2422:
			n_onContactChanged ();
			break;
		default:
			return null;
		}
		return null;
	}

	@Override
	public void monodroidAddReference (Object obj)
	{
		dispatchContactChange (324080, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatchContactChange (347925);
	}

	@Override
	public void onContactChanged ()
	{
		dispatchContactChange (77928);
	}

	@Override
	public Object νǗ(int N, Object... argos0) {
		// Passes any code the caller gives to the dispatcher unchanged.
		return dispatchContactChange(N, argos0);
	}
}
