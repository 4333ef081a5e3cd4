/*
 * Builds a renderer whose constructors decode a type name and a second string and pass them, with
 * the instance and its constructor arguments, to TypeManager.Activate. The static block decodes a
 * name and registers the class with mono.android.Runtime once, when the class is initialised. The
 * three constructors decode their strings in different ways, either with inline CharReader and
 * CharCodec loops or with helper decode calls. Reference calls from the runtime all go through
 * dispatch, which keeps a lazily created list of references.
 */
package seldenor;

import android.content.Context;
import android.util.AttributeSet;

import crc643f46942d9dd1fff9.ImageRenderer;

import java.util.ArrayList;

import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.ArrayIterable;
import app.flow.ParameterCountComparator;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.SemaphoreCancelHandler;
import app.flow.CharCodec;
import app.flow.CharReader;

import mono.android.TypeManager;

public class AutomationImageRenderer
	extends ImageRenderer
{
	public static final String __md_methods = "";
	/**
	 * Holds objects passed to monodroidAddReference; it stays null until the first add, and
	 * clearing empties it without setting it back to null.
	 */
	public ArrayList refList;

	static {
		int seed = StateTableRandom.nextInt();
		// (seed | 0x73a6) & (~seed | ~29606) equals seed XOR 29606, since 0x73a6 is 29606, and the
		// result is cut to 16 bits.
		short key = (short) ((seed | 0x73a6) & (~seed | ~29606));
		int seed1 = StateTableRandom.nextInt();
		short factor = (short) ((seed1 | 0x44dc) & (~seed1 | ~17628));
		int[] chars = new int["".length()];
		CharReader reader = new CharReader("");
		int i = 0;
		while (reader.hasNext()) {
			int code = reader.next();
			CharCodec charClass = CharCodec.of(code);
			int value = charClass.toValue(code);
			// Each code point's value gets an offset that depends on its index, (i * factor) XOR
			// key. At index 3 the offset is (3 * factor) ^ key, and the codec turns the shifted
			// value back into a character.
			chars[i] = charClass.fromValue((i * factor ^ key) + value);
			i++;
		}
		mono.android.Runtime.register(new String(chars, 0, i), AutomationImageRenderer.class, "");
	}

	public AutomationImageRenderer (Context p0)
	{
		super (p0);
		// Activation runs only when the object is exactly this class, so a subclass constructor is
		// not activated here as well.
		if (getClass () == AutomationImageRenderer.class) {
			Object[] args = {p0};
			int seed = RandomSource2.initAndGetInt();
			short key = (short) (~-14201 & seed | ~seed & ~0x3778);
			int[] chars = new int["".length()];
			CharReader reader = new CharReader("");
			int i = 0;
			while (reader.hasNext()) {
				int code = reader.next();
				CharCodec charClass = CharCodec.of(code);
				int value = charClass.toValue(code);
				// The offset subtracted grows with the index, so index 4 removes key + 4.
				chars[i] = charClass.fromValue(value - (key + i));
				i++;
			}
			String typeName = new String(chars, 0, i);
			int seed1 = RandomSource2.initAndGetInt();
			TypeManager.Activate(typeName,
					ArrayOps3.decode("", (short) ((seed1 | 0xffffe9a2) & (~seed1 | ~-5726)), (short) (RandomSource2.initAndGetInt() ^ 0xffffe7c3)),
					this, args);
		}
	}

	public AutomationImageRenderer (Context p0, AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == AutomationImageRenderer.class) {
			Object[] args = {p0, p1};
			int seed = ConstantProvider485.getValue();
			String typeName = ArrayIterable.decode("",
					(short) ((seed | 0x34fb) & (~seed | ~13563)), (short) (ConstantProvider485.getValue() ^ 0xc5d));
			int seed1 = RandomSource.nextInt();
			// ~-6103 is 6102, which is 0x17d6, so this evaluates to ~(seed1 ^ 6102) in 16 bits.
			short key = (short) (~-6103 & seed1 | ~seed1 & ~0x17d6);
			int[] chars = new int["".length()];
			CharReader reader = new CharReader("");
			int i = 0;
			while (reader.hasNext()) {
				int code = reader.next();
				CharCodec charClass = CharCodec.of(code);
				int value = charClass.toValue(code);
				short[] table = CollectionOps.table;
				short mask = table[i % table.length];
				int offset = key + i;
				// The expression is mask XOR offset; the mask cycles through CollectionOps.table
				// by index modulo the table length.
				chars[i] = charClass.fromValue(value - ((mask | offset) & (~mask | ~offset)));
				i++;
			}
			TypeManager.Activate(typeName, new String(chars, 0, i), this, args);
		}
	}

	public AutomationImageRenderer (Context p0, AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == AutomationImageRenderer.class) {
			Object[] args = {p0, p1, p2};
			short key = (short) (ConstantSource.getValue() ^ 0xffffc619);
			int seed = ConstantSource.getValue();
			String typeName = SemaphoreCancelHandler.decode("",
					key, (short) ((seed | 0xffff982b) & (~seed | ~-26581)));
			int seed1 = SeedState.getSeed();
			TypeManager.Activate(typeName,
					ParameterCountComparator.decode("", (short) ((seed1 | 0x7f63) & (~seed1 | ~32611))),
					this, args);
		}
	}

	// The call id is reduced first; 2186 adds a reference, 2187 clears them, other ids go to the base class.
	private Object dispatch(int mid, Object... ps)
	{
		// Java's % keeps the sign of mid, and the call throws ArithmeticException if getSeed()
		// equals 0x3a11b7a, because the divisor is then zero.
		int id = mid % (0x3a11b7a ^ SeedState.getSeed());
		switch (id)
		{
			case 2186:
				{
					Object obj = (Object) ps[0];
					if (this.refList == null) {
						this.refList = new ArrayList<>();
					}
					this.refList.add(obj);
					break;
				}
			case 2187:
				{
					ArrayList refList = this.refList;
					if (refList != null) {
						refList.clear();
					}
					break;
				}
			default:
				// The base class receives the reduced id, not the original mid.
				return super.handleRefCall(id, ps);
		}
		return null;
	}

	@Override
	public void monodroidAddReference (Object obj)
	{
		dispatch(61796, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch(161147);
	}

	@Override
	public Object handleRefCall(int mid, Object... ps)
	{
		// Ids arriving from outside go through the same reduction before any case is chosen.
		return dispatch(mid, ps);
	}
}
