/*
 * Android view renderer that links a Java subclass of BoxRenderer to a managed counterpart through
 * the mono.android runtime. A static initializer builds a method table, a type name and a method
 * list character by character, then passes the name, this class and the list to Runtime.register
 * when the class loads. Each constructor calls its matching super constructor. Only for an exact
 * instance of this class does it then build a type name and signature the same way and hand them,
 * with its arguments, to TypeManager.Activate. The overridden callbacks all route through handle,
 * which turns a fixed id into a member number and either draws natively, maintains refList, or
 * defers to the parent dispatch.
 */
package welvetix;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import crc643f46942d9dd1fff9.BoxRenderer;

import java.util.ArrayList;

import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.CollectionOps;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ArchiveReader;
import app.flow.MersenneTwister;

import mono.android.TypeManager;

public class MeasureTextRenderer
	extends BoxRenderer
{
	public static final String __md_methods;
	/**
	 * Holds objects passed in for reference tracking; it stays null until the first add and is
	 * emptied, not reset to null, on clear.
	 */
	public ArrayList refList;

	static {
		// decode the method table
		int seed = StateTableRandom.next ();
		// Each loop below rebuilds one string per character: the codec's encodedLength for the
		// read character, combined with a key- and position-dependent offset, is handed to
		// mapChar, so the result depends on the seed calls and their order.
		short key = (short) (seed ^ 0x791);
		int stepSeed = StateTableRandom.next ();
		short step = (short) (stepSeed ^ 0x6f27);
		int[] chars = new int["".length ()];
		CharReader reader = new CharReader ("");
		int p = 0;
		while (reader.hasNext ()) {
			int c = reader.nextChar ();
			CharCodec cc = CharCodec.forCode (c);
			int value = cc.encodedLength (c);
			short[] table = CollectionOps.keys;
			short tableKey = table[p % table.length];
			// The offset grows with position p as twice the key plus p times step; it is then
			// XORed with a table entry picked cyclically by p modulo the table length.
			int offset = (key + key) + p * step;
			int mixed = tableKey ^ offset;
			chars[p] = cc.mapChar (mixed + value);
			p++;
		}
		__md_methods = new String (chars, 0, p);

		// decode the managed type name
		int nameSeed = RandomSource.next ();
		short nameKey = (short) (nameSeed ^ 0xffffa957);
		int[] nameChars = new int["".length ()];
		CharReader nameReader = new CharReader ("");
		int nameLength = 0;
		while (nameReader.hasNext ()) {
			int c = nameReader.nextChar ();
			CharCodec cc = CharCodec.forCode (c);
			int value = cc.encodedLength (c);
			int offset = nameKey + nameKey + nameKey + nameLength;
			nameChars[nameLength] = cc.mapChar (offset + value);
			nameLength++;
		}
		String n = new String (nameChars, 0, nameLength);

		// decode the registered methods
		int methodsSeed = ConstantProvider485.next ();
		short methodsKey = (short) (methodsSeed ^ 0x3716);
		int[] methodChars = new int["".length ()];
		CharReader methodReader = new CharReader ("");
		int methodLength = 0;
		while (methodReader.hasNext ()) {
			int c = methodReader.nextChar ();
			CharCodec cc = CharCodec.forCode (c);
			int value = cc.encodedLength (c);
			int offset = methodsKey + methodsKey + methodLength;
			methodChars[methodLength] = cc.mapChar (offset + value);
			methodLength++;
		}
		// Registration needs the type name and method list built just above, and it runs once at
		// class initialization, before any constructor.
		mono.android.Runtime.register (n, MeasureTextRenderer.class, new String (methodChars, 0, methodLength));
	}


	public MeasureTextRenderer (Context p0)
	{
		super (p0);
		// Subclasses skip this block, so only a direct instance triggers TypeManager.Activate with
		// its own constructor arguments.
		if (getClass () == MeasureTextRenderer.class) {
			Object[] args = { p0 };
			int seed = ConstantProvider485.next ();
			String typeName = TransformingCollector5.decode ("", (short) (seed ^ 0x58b8));
			int signatureSeed = MersenneTwister.next ();
			TypeManager.Activate (typeName,
					ArchiveReader.decode ("", (short) (signatureSeed ^ 0x35a4), (short) (MersenneTwister.next () ^ 0x2266)), this, args);
		}
	}


	public MeasureTextRenderer (Context p0, AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == MeasureTextRenderer.class) {
			Object[] args = { p0, p1 };
			int seed = RandomSource.next ();
			short key = (short) ~(seed ^ 0x4f04);
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int p = 0;
			while (reader.hasNext ()) {
				int c = reader.nextChar ();
				CharCodec cc = CharCodec.forCode (c);
				// Unlike the static initializer, this loop subtracts the offset, and the key was
				// bitwise complemented before being doubled.
				chars[p] = cc.mapChar (cc.encodedLength (c) - (key + key + p));
				p++;
			}
			String typeName = new String (chars, 0, p);
			int xorSeed = ConstantProvider485.next ();
			short xorKey = (short) (xorSeed ^ 0x6d6e);
			int stepSeed = ConstantProvider485.next ();
			short step = (short) (stepSeed ^ 0x558c);
			int[] signatureChars = new int["".length ()];
			CharReader signatureReader = new CharReader ("");
			int signatureLength = 0;
			while (signatureReader.hasNext ()) {
				int c = signatureReader.nextChar ();
				CharCodec cc = CharCodec.forCode (c);
				int value = cc.encodedLength (c);
				// Position times step, XORed with the key, is added to the read value before
				// mapping.
				int offset = (signatureLength * step) ^ xorKey;
				signatureChars[signatureLength] = cc.mapChar (offset + value);
				signatureLength++;
			}
			TypeManager.Activate (typeName, new String (signatureChars, 0, signatureLength), this, args);
		}
	}


	public MeasureTextRenderer (Context p0, AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == MeasureTextRenderer.class) {
			Object[] args = { p0, p1, p2 };
			short key = (short) (RandomSource2.next () ^ 0xffffcf18);
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int p = 0;
			while (reader.hasNext ()) {
				int c = reader.nextChar ();
				CharCodec cc = CharCodec.forCode (c);
				chars[p] = cc.mapChar (cc.encodedLength (c) - (key + p));
				p++;
			}
			String typeName = new String (chars, 0, p);
			int seed = StateTableRandom.next ();
			TypeManager.Activate (typeName,
					ArrayOps3.decode ("", (short) (seed ^ 0x4b90), (short) (StateTableRandom.next () ^ 0x5d46)), this, args);
		}
	}

	private native void n_onDraw (Canvas p0);

	// routes an encoded member id to the matching implementation
	private Object handle (int id, Object... args)
	{
		// The id is reduced modulo a value derived from SeedState.next, so the case chosen depends
		// on that call's result as well as the caller's fixed id.
		int member = id % (0x3a11b7a ^ SeedState.next ());
		switch (member) {
			case 10:
				n_onDraw ((Canvas) args[0]);
				break;
			case 2186: {
				Object obj = args[0];
				// The list is created lazily on the first add.
				if (this.refList == null)
					this.refList = new ArrayList<> ();
				this.refList.add (obj);
				break;
			}
			case 2187: {
				ArrayList list = this.refList;
				// Clearing before any add does nothing.
				if (list != null)
					list.clear ();
				break;
			}
			default:
				// Unmatched members go to the parent's dispatch and its result is returned; every
				// handled case returns null.
				return super.dispatch (member, args);
		}
		return null;
	}

	@Override
	public void monodroidAddReference (Object obj)
	{
		// Each override passes its own fixed id and arguments into handle rather than calling the
		// native method or the list directly.
		handle (363820, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		handle (371769);
	}

	@Override
	public void onDraw (Canvas p0)
	{
		handle (369592, p0);
	}

	@Override
	public Object dispatch (int id, Object... args)
	{
		// Lets outside callers reach handle with any id, including ones only the parent resolves.
		return handle (id, args);
	}
}
