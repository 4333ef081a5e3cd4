/*
 * Extends TabbedPageRenderer so that a managed peer object can be bound to each Android instance
 * through the Mono runtime. The static initializer decodes a type name and a registration string
 * and registers the class with mono.android.Runtime before any instance exists. Each constructor
 * calls the base constructor. Then, only for this exact class, it decodes a type name and a
 * signature and calls TypeManager.Activate with the constructor arguments. The overridden
 * callbacks and dispatch all pass through handle, which reduces the call code and then runs
 * onLayout natively, keeps or clears held references, or defers to the base dispatch.
 */
package welvetix;

import android.content.Context;
import android.util.AttributeSet;

import crc64720bb2db43a66fe9.TabbedPageRenderer;

import java.util.ArrayList;

import app.flow.ActivationTypeDecoder;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantSource;
import app.flow.ContextSignatureDecoder;
import app.flow.DispatchKey;
import app.flow.KeyTable;
import app.flow.ManagedTypeDecoder;
import app.flow.MethodsDecoder;
import app.flow.RegisterDecoder;
import app.flow.SeedState;
import app.flow.SignatureDecoder;
import app.flow.StateTableRandom;
import app.flow.TypeNameDecoder;

import mono.android.TypeManager;

public class CustomTabbedPageRenderer
	extends TabbedPageRenderer
{

	/**
	 * Set once in the static initializer from MethodsDecoder. The registration call below uses
	 * RegisterDecoder's result, not this field.
	 */
	public static final String __md_methods;
	/**
	 * Created lazily by handle on the first add and stays null until then, so the clear path
	 * checks for null.
	 */
	public ArrayList refList;

	static {
		// Every key here is rebuilt from values read at class load, so the decoded strings depend
		// on what SeedState, StateTableRandom and ConstantSource return.
		short methodsKey = (short) (SeedState.value () ^ 0x1183);
		int seed = SeedState.value ();
		__md_methods = MethodsDecoder.decode ("",
				methodsKey, (short) ((seed | 0x3d7b) & (~seed | ~15739)));
		String typeName = TypeNameDecoder.decode ("",
				(short) (StateTableRandom.value () ^ 0xfffff420));
		Class<CustomTabbedPageRenderer> type = CustomTabbedPageRenderer.class;
		int seed1 = ConstantSource.value ();
		int seed2 = ConstantSource.value ();
		mono.android.Runtime.register (typeName, type,
				RegisterDecoder.decode ("",
				(short) ((seed1 | 0xffff9ab9) & (~seed1 | ~-25927)), (short) ((seed2 | 0xfffff354) & (~seed2 | ~-3244))));
	}


	public CustomTabbedPageRenderer (Context p0)
	{
		super (p0);
		// Skipped while a subclass is being built, so activation runs once for the most derived
		// class rather than again here.
		if (getClass () == CustomTabbedPageRenderer.class) {
			Object[] args = {p0};
			int seed = ConstantSource.value ();
			TypeManager.Activate (ManagedTypeDecoder.decode ("",
					(short) ((seed | 0xffffa6cf) & (~seed | ~-22833))),
					ContextSignatureDecoder.decode ("", (short) (SeedState.value () ^ 0xfe6),
					(short) (SeedState.value () ^ 0x586d)), this, args);
		}
	}


	public CustomTabbedPageRenderer (Context p0, AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == CustomTabbedPageRenderer.class) {
			Object[] args = {p0, p1};
			String typeName = ActivationTypeDecoder.decode ("",
					(short) (SeedState.value () ^ 0x2627), (short) (SeedState.value () ^ 0x1b73));
			int seed = StateTableRandom.value ();
			short key = (short) ((seed | 0xffffffd1) & (~seed | ~-47));
			// There is one slot per input character, and index counts the filled slots, so the new
			// String uses only the first index codes.
			int[] codes = new int["".length ()];
			CharReader reader = new CharReader ("");
			int index = 0;
			// decode the constructor signature character by character
			while (reader.hasNext ()) {
				int code = reader.next ();
				CharCodec charClass = CharCodec.of (code);
				int value = charClass.toCode (code);
				short[] table = KeyTable.table;
				// Each character is shifted back by a key taken from KeyTable at the same
				// position, wrapping with index modulo the table length.
				codes[index] = charClass.fromCode (value - (table[index % table.length] ^ (key & index) + (key | index)));
				index++;
			}
			TypeManager.Activate (typeName, new String (codes, 0, index), this, args);
		}
	}


	public CustomTabbedPageRenderer (Context p0, AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == CustomTabbedPageRenderer.class) {
			Object[] args = {p0, p1, p2};
			int seed = StateTableRandom.value ();
			short offset = (short) (~-25118 & seed | ~seed & ~0x621d);
			int seed1 = StateTableRandom.value ();
			short factor = (short) ((seed1 | 0xffffdcd0) & (~seed1 | ~-9008));
			int[] codes = new int["".length ()];
			CharReader reader = new CharReader ("");
			int index = 0;
			// decode the managed type name character by character
			while (reader.hasNext ()) {
				int code = reader.next ();
				CharCodec charClass = CharCodec.of (code);
				int value = charClass.toCode (code);
				short[] table = KeyTable.table;
				codes[index] = charClass.fromCode (value - (table[index % table.length] ^ index * factor + offset));
				// (a & 1) + (a | 1) equals a + 1. For index 2 it gives 0 + 3 = 3, so this line is
				// a plain increment.
				index = (index & 1) + (index | 1);
			}
			String typeName = new String (codes, 0, index);
			int seed2 = StateTableRandom.value ();
			TypeManager.Activate (typeName,
					SignatureDecoder.decode ("",
					(short) ((seed2 | 0xffffe455) & (~seed2 | ~-7083))), this, args);
		}
	}

	private native void n_onLayout (boolean p0, int p1, int p2, int p3, int p4);

	// Routes each call by its code; codes not handled here go to the base class.
	private Object handle (int code, Object... args)
	{
		// Java's remainder keeps the sign of code, so a negative code gives a negative reduced
		// value that falls to default. A zero divisor would throw ArithmeticException.
		int reduced = code % (0x3a11b7a ^ DispatchKey.value ());
		switch (reduced) {
			case 10:
				n_onLayout ((Boolean) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3], (Integer) args[4]);
				break;
			case 2186:
				{
					Object obj = args[0];
					if (this.refList == null) {
						this.refList = new ArrayList<> ();
					}
					this.refList.add (obj);
					break;
				}
			case 2187:
				{
					ArrayList refList = this.refList;
					if (refList != null) {
						refList.clear ();
					}
					break;
				}
			default:
				// The base class receives the reduced code, not the original one.
				return super.dispatch (reduced, args);
		}
		return null;
	}

	@Override
	public void monodroidAddReference (Object obj)
	{
		handle (18082, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		handle (14109);
	}

	@Override
	public void onLayout (boolean p0, int p1, int p2, int p3, int p4)
	{
		handle (115256, p0, p1, p2, p3, p4);
	}

	@Override
	public Object dispatch (int code, Object... args)
	{
		return handle (code, args);
	}
}
