/*
 * Builds a list renderer whose static block registers the class with mono.android.Runtime under a
 * name from NameDecoder. Each of its three constructors, when the object is exactly this class,
 * decodes a type name and a second string and passes them to TypeManager.Activate with the
 * instance and its constructor arguments. The decoding uses inline CharReader and CharCodec loops
 * or helper decode calls whose keys come from XOR-style seed expressions. Reference tracking goes
 * through dispatch, which shares the lazily created refList.
 */
package seldenor;

import android.content.Context;
import android.util.AttributeSet;

import crc643f46942d9dd1fff9.ListViewRenderer;

import java.util.ArrayList;

import app.flow.ShortArraySequence;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.StringDecoderA;
import app.flow.RandomSource2;
import app.flow.SemaphoreCancelHandler;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;

import mono.android.TypeManager;

public class NoSelectionListViewRenderer
	extends ListViewRenderer
{
	public static final String __md_methods = "";
	/**
	 * Created on the first add reference call and emptied, but never set back to null, by clear.
	 */
	public ArrayList refList;

	static {
		int seed = ConstantProvider485.getValue();
		mono.android.Runtime.register(NameDecoder.decode("",
				(short) ((seed | 0x497f) & (~seed | ~18815))), NoSelectionListViewRenderer.class, "");
	}

	public NoSelectionListViewRenderer (Context p0)
	{
		super (p0);
		if (getClass () == NoSelectionListViewRenderer.class) {
			Object[] args = {p0};
			int seed = ConstantProvider485.getValue();
			int seed1 = ConstantProvider485.getValue();
			String typeName = ShortArraySequence.decode("",
					(short) ((seed | 0x5cf) & (~seed | ~1487)), (short) (~31133 & seed1 | ~seed1 & 0x799d));
			int seed2 = RandomSource.nextInt();
			short key = (short) (~-12378 & seed2 | ~seed2 & ~0x3059);
			int[] chars = new int["".length()];
			CharReader reader = new CharReader("");
			int i = 0;
			while (reader.hasNext()) {
				int code = reader.next();
				CharCodec charClass = CharCodec.of(code);
				// The loop subtracts key + i from each value, so index 2 removes key + 2.
				chars[i] = charClass.fromValue(charClass.toValue(code) - (key + i));
				i++;
			}
			TypeManager.Activate(typeName, new String(chars, 0, i), this, args);
		}
	}

	public NoSelectionListViewRenderer (Context p0, AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == NoSelectionListViewRenderer.class) {
			Object[] args = {p0, p1};
			short key = (short) (RandomSource2.initAndGetInt() ^ 0xffffd373);
			int seed = RandomSource2.initAndGetInt();
			// ~-32581 is 32580, which is 0x7f44, so shift is ~(seed ^ 32580) in 16 bits.
			short shift = (short) (~-32581 & seed | ~seed & ~0x7f44);
			int[] chars = new int["".length()];
			CharReader reader = new CharReader("");
			int i = 0;
			while (reader.hasNext()) {
				int code = reader.next();
				CharCodec charClass = CharCodec.of(code);
				int value = charClass.toValue(code);
				// The loop subtracts the index-based offset, then adds back the fixed shift.
				chars[i] = charClass.fromValue(value - (key + i) + shift);
				i++;
			}
			String typeName = new String(chars, 0, i);
			int seed1 = StateTableRandom.nextInt();
			// 0x3da0 is 15776, so key1 is seed1 XOR 15776.
			short key1 = (short) (~15776 & seed1 | ~seed1 & 0x3da0);
			int seed2 = StateTableRandom.nextInt();
			short shift1 = (short) ((seed2 | 0x4582) & (~seed2 | ~17794));
			int[] chars1 = new int["".length()];
			CharReader reader1 = new CharReader("");
			int j = 0;
			while (reader1.hasNext()) {
				int code = reader1.next();
				CharCodec charClass = CharCodec.of(code);
				int value = charClass.toValue(code);
				// This loop runs opposite to the first: it adds key1 + j and subtracts shift1.
				chars1[j] = charClass.fromValue(key1 + j + value - shift1);
				j++;
			}
			TypeManager.Activate(typeName, new String(chars1, 0, j), this, args);
		}
	}

	public NoSelectionListViewRenderer (Context p0, AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == NoSelectionListViewRenderer.class) {
			Object[] args = {p0, p1, p2};
			int seed = StateTableRandom.nextInt();
			String typeName = StringDecoderA.decode("",
					(short) (~21406 & seed | ~seed & 0x539e));
			int seed1 = RandomSource2.initAndGetInt();
			TypeManager.Activate(typeName,
					SemaphoreCancelHandler.decode("", (short) ((seed1 | 0xffffdfd6) & (~seed1 | ~-8234)), (short) (RandomSource2.initAndGetInt() ^ 0xffffa56d)),
					this, args);
		}
	}

	// The call id is reduced first; 2186 adds a reference, 2187 clears them, other ids go to the base class.
	private Object dispatch(int mid, Object... ps)
	{
		// The remainder keeps the sign of mid, and a divisor of zero, when getSeed() equals
		// 0x3a11b7a, throws ArithmeticException.
		int id = mid % (0x3a11b7a ^ SeedState.getSeed());
		switch (id)
		{
			case 2186:
				{
					// Only the first argument is kept, and the call fails if ps is empty.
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
				// Ids other than the two handled cases reach the base class already reduced.
				return super.handleRefCall(id, ps);
		}
		return null;
	}

	@Override
	public void monodroidAddReference (Object obj)
	{
		dispatch(33978, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch(387665);
	}

	@Override
	public Object handleRefCall(int mid, Object... ps)
	{
		// Outside callers go through the same reduction before dispatch picks a case.
		return dispatch(mid, ps);
	}
}
