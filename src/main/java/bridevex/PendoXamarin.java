/*
 * Bridges a Java interface to managed code through the Mono runtime. A static initializer rebuilds
 * two method-list strings character by character and registers the class with the runtime, and the
 * constructor activates the managed peer. Each interface method, and the public dispatch entry,
 * passes a numeric id to one private router. The router reduces that id modulo a seed-derived
 * value and then either makes a native call or works on the shared reference list.
 */
package bridevex;

import java.util.ArrayList;

import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.StringDecoderA;
import app.flow.ParameterCountComparator;
import app.flow.CharCodec;
import app.flow.CharReader;

import mono.android.TypeManager;

import sdk.pendo.io.sdk.xamarin.XamarinFlyoutPageListener;

public class PendoXamarin
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		sdk.pendo.io.sdk.xamarin.XamarinBridge
{
/** @hide */
	public static final String __md_methods;
	/**
	 * Holds objects passed in through the add-reference path; it is created lazily on the first
	 * add and emptied, not discarded, on clear.
	 */
	public ArrayList refList;
	static {
		short offset = (short) (SeedSourceFive.value () ^ 0x26ab);
		short shift = (short) (SeedSourceFive.value () ^ 0x51f8);
		// Decodes the exported method list.
		int[] codes = new int["".length ()];
		CharReader reader = new CharReader ("");
		int i = 0;
		while (reader.hasNext ()) {
			int codePoint = reader.next ();
			CharCodec charClass = CharCodec.of (codePoint);
			int value = charClass.toValue (codePoint);
			// The shift depends on position: at index i the result is value + offset + i - shift,
			// so the same input character decodes differently at each index.
			codes [i] = charClass.fromValue ((offset + i) + value - shift);
			i++;
		}
		__md_methods = new String (codes, 0, i);
		String typeName = StringDecoderA.decode ("",
				(short) (RandomSource.nextInt () ^ 0xffffec74));
		short base = (short) (RandomSource.nextInt () ^ 0xffffce96);
		short step = (short) (RandomSource.nextInt () ^ 0xffff98cb);
		// Decodes the method list passed to the runtime registration.
		int[] registeredCodes = new int["".length ()];
		CharReader registeredReader = new CharReader ("");
		int j = 0;
		while (registeredReader.hasNext ()) {
			int codePoint = registeredReader.next ();
			CharCodec charClass = CharCodec.of (codePoint);
			int value = charClass.toValue (codePoint);
			short[] keys = CollectionOps.keys;
			// The key table is cycled by position; with three keys, index 4 reuses keys[1].
			short key = keys [j % keys.length];
			int mask = j * step + base;
			// Each value is reduced by the cycled key XORed with a mask that starts at base for
			// index 0 and grows by step per position.
			registeredCodes [j] = charClass.fromValue (value - (key ^ mask));
			j++;
		}
		mono.android.Runtime.register (typeName,
				PendoXamarin.class,
				new String (registeredCodes, 0, j));
	}


	public PendoXamarin ()
	{
		super ();
		// Activation runs only when the runtime class is exactly this one, so a subclass calling
		// this constructor through super does not activate from here.
		if (getClass () == PendoXamarin.class) {
			int seed = ConstantSource.value ();
			TypeManager.Activate (
					ParameterCountComparator.unscramble ("",
							(short) (~-24189 & seed | ~seed & ~0x5e7c)),
					"", this, new java.lang.Object[] {	}
			);
		}
	}


	@Override
	public void addFlyoutListener (XamarinFlyoutPageListener listener)
	{
		dispatchCall (115779, listener);
	}

	private native void n_addFlyoutListener (sdk.pendo.io.sdk.xamarin.XamarinFlyoutPageListener p0);


	@Override
	public java.lang.String getScreenId ()
	{
		return (String) dispatchCall (224220);
	}

	private native java.lang.String n_getScreenId ();


	@Override
	public boolean isFlyoutPage ()
	{
		// The Boolean returned by the router is unboxed to produce the primitive result.
		return (Boolean) dispatchCall (117275);
	}

	private native boolean n_isFlyoutPage ();


	@Override
	public void onLayoutChanged ()
	{
		dispatchCall (173516);
	}

	private native void n_onLayoutChanged ();

	// Routes a call id to the matching implementation.
	private Object dispatchCall (int methodId, Object ...args) {
		java.lang.Object ret = null;
		// The id is reduced modulo a value derived from the current seed before matching; a
		// remainder with no case leaves ret null and has no effect.
		switch (methodId % (0x3a11b7a ^ SeedState.getSeed ())) {
			case 533:
				n_addFlyoutListener ((XamarinFlyoutPageListener) args [0]);
				break;
			case 1676:
				ret = n_getScreenId ();
				break;
			case 2029:
				ret = n_isFlyoutPage ();
				break;
			case 2186:
				 {
					// Adds the first argument to refList, creating the list on first use.
					Object bridge = args [0];
					if (refList == null)
						refList = new java.util.ArrayList<Object> ();
					refList.add (bridge);
					break;
				}
			case 2187:
				// Clearing is skipped when nothing was ever added, since the list then does not
				// exist yet.
				if (refList != null)
					refList.clear ();
				break;
			case 2634:
				n_onLayoutChanged ();
				break;
		}
		return ret;
	}



	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatchCall (33978, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatchCall (101537);
	}

	@Override
	public Object dispatch (int methodId, Object ...args)
	{
		// Forwards any caller-supplied id and arguments unchanged to the same router used by the
		// interface methods.
		return dispatchCall (methodId, args);
	}


}
