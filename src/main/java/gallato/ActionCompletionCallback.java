/*
 * Connects an action-completion callback interface to managed code through the Mono runtime. The
 * static initializer decodes a method list and a type name and registers the class, and the
 * constructor activates the managed peer. onFinish, the reference-list methods and the public
 * forwarding method all send a numeric id to one private router, which picks either a native call
 * or an operation on refList.
 */
package gallato;

import com.urbanairship.actions.ActionArguments;
import com.urbanairship.actions.ActionResult;

import java.util.ArrayList;

import app.flow.SeedSourceFive;
import app.flow.ShortArraySequence;
import app.flow.SeedState;
import app.flow.ConstantSource;
import app.flow.CombineFlow;
import app.flow.ArrayIterable;
import app.flow.ConstantsF;
import app.flow.CharCodec;
import app.flow.CharReader;

import mono.android.TypeManager;

public class ActionCompletionCallback
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.actions.ActionCompletionCallback
{
/** @hide */
	public static final String __md_methods;
	/**
	 * Lazily created reference list shared by the add and clear paths of the router.
	 */
	public ArrayList refList;
	static {
		int seed = SeedSourceFive.value ();
		int seed1 = SeedSourceFive.value ();
		__md_methods = ShortArraySequence.decodeString ("",
				(short) (seed ^ 0xf1a),
				(short) (seed1 ^ 0x8b6));
		String typeName = CombineFlow.decode ("",
				(short) (SeedState.getSeed () ^ 0x6c));
		short offset = (short) (ConstantSource.value () ^ 0xffffbd67);
		short shift = (short) (ConstantSource.value () ^ 0xffffed6d);
		// Decodes the method list passed to the runtime registration.
		int[] codes = new int["".length ()];
		CharReader reader = new CharReader ("");
		int i = 0;
		while (reader.hasNext ()) {
			int codePoint = reader.next ();
			CharCodec charClass = CharCodec.of (codePoint);
			// Reverses a position-dependent shift: each value becomes value - (offset + i) +
			// shift, so index 2 subtracts offset + 2.
			codes [i] = charClass.fromValue (charClass.toValue (codePoint) - (offset + i) + shift);
			i++;
		}
		mono.android.Runtime.register (typeName,
				ActionCompletionCallback.class,
				new String (codes, 0, i));
	}


	public ActionCompletionCallback ()
	{
		super ();
		// Activation runs only for this exact runtime class, not for subclasses calling this
		// constructor.
		if (getClass () == ActionCompletionCallback.class) {
			short key = (short) (ConstantsF.initAndGetInt () ^ 0xffffe951);
			int seed = ConstantsF.initAndGetInt ();
			TypeManager.Activate (
					ArrayIterable.decryptString ("",
							key,
							(short) (~-11619 & seed | ~seed & ~0x2d62)),
					"", this, new java.lang.Object[] {	}
			);
		}
	}


	@Override
	public void onFinish (ActionArguments arguments, ActionResult result)
	{
		dispatchCall (34339, arguments, result);
	}

	private native void n_onFinish (com.urbanairship.actions.ActionArguments p0, com.urbanairship.actions.ActionResult p1);

	// Routes a call id to the matching implementation.
	private Object dispatchCall (int methodId, Object ...args) {
		// The id is reduced modulo a seed-derived value; unmatched remainders do nothing, and
		// every path returns null because onFinish has no result.
		switch (methodId % (0x3a11b7a ^ SeedState.getSeed ())) {
			case 2186:
				 {
					Object bridge = args [0];
					if (refList == null)
						refList = new java.util.ArrayList<Object> ();
					refList.add (bridge);
					break;
				}
			case 2187:
				if (refList != null)
					refList.clear ();
				break;
			case 2547:
				// Arguments are cast in order, so callers must pass ActionArguments and then
				// ActionResult, or a ClassCastException is thrown.
				n_onFinish ((ActionArguments) args [0], (ActionResult) args [1]);
				break;
		}
		return null;
	}



	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatchCall (161146, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatchCall (65771);
	}

	@Override
	public Object νǗ (int methodId, Object ...args)
	{
		// Forwards any id and argument array unchanged to the router.
		return dispatchCall (methodId, args);
	}


}
