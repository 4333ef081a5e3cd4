/*
 * Registers a label renderer subclass with the Mono Android runtime and keeps a list of references
 * for it. The static initializer gets a type name from RegistrationDecoder with a keyed argument
 * and registers this class under it. Each of the three constructors first runs the matching base
 * constructor, then, only for this exact class, builds a type name and signature, through decoder
 * classes or inline loops, and calls TypeManager.Activate with its arguments.
 * monodroidAddReference, monodroidClearReferences and invokeMember meet in handleCall, which
 * reduces a code to a member number and either updates refList or defers to the base class.
 */
package welvetix;

import app.flow.ActivationKey;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.LabelTypeDecoder;
import app.flow.OffsetKey;
import app.flow.ParameterDecoder;
import app.flow.ParameterKey;
import app.flow.RegistrationDecoder;
import app.flow.RendererKey;
import app.flow.RendererTypeDecoder;
import app.flow.RuntimeKey;
import app.flow.SignatureKey;

public class GradientLabelRenderer
	extends crc643f46942d9dd1fff9.LabelRenderer
{
	/** @hide */
	public static final String __md_methods;
	// The strings below are kept in encoded form and decoded at run time.
	static {
		__md_methods = 
			"";
		int nameKey = RuntimeKey.get ();
		// The key argument is nameKey XOR 27527 (0x6b87), written as (~c & k) | (~k & c).
		mono.android.Runtime.register (RegistrationDecoder.decode ("",
				(short) (~27527 & nameKey | ~nameKey & 0x6b87)), GradientLabelRenderer.class, "");
	}

	/** @hide */
	public GradientLabelRenderer (android.content.Context p0)
	{
		super (p0);
		if (getClass () == GradientLabelRenderer.class) {
			java.lang.Object[] args = new java.lang.Object[] { p0 };
			int nameKey = SignatureKey.get ();
			// ~-24297 is 0x5ee8, so this keeps the bits where nameKey agrees with 0x5ee8, the
			// complement of their XOR.
			String typeName = LabelTypeDecoder.decode ("",
					(short) (~-24297 & nameKey | ~nameKey & ~0x5ee8), (short) (SignatureKey.get () ^ 0xffffaf9b));
			int sigKey = ParameterKey.get ();
			// -20133 and 0xffffb15b are the same int, so this is sigKey XOR 0xffffb15b.
			short sigShift = (short) ((sigKey | 0xffffb15b) & (~sigKey | ~-20133));
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int index = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec codec = CharCodec.of (codePoint);
				int value = codec.toValue (codePoint);
				int step = sigShift + sigShift;
				int carry = sigShift;
				// step starts at twice sigShift and this loop adds sigShift once more, so it ends
				// at three times sigShift; for sigShift 2 it goes from 4 to 6.
				while (carry != 0) {
					int sum = step ^ carry;
					carry = (step & carry) << 1;
					step = sum;
				}
				int offset = (step & index) + (step | index);
				// Adds value to step + index by carry propagation, so the character is value + 3 *
				// sigShift + index.
				while (value != 0) {
					int sum = offset ^ value;
					value = (offset & value) << 1;
					offset = sum;
				}
				chars[index] = codec.toCodePoint (offset);
				index++;
			}
			mono.android.TypeManager.Activate (typeName, new String (chars, 0, index), this, args);
		}
	}


	/** @hide */
	public GradientLabelRenderer (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == GradientLabelRenderer.class) {
			java.lang.Object[] args = new java.lang.Object[] { p0, p1 };
			int nameKey = RendererKey.get ();
			// -9141 equals 0xffffdc4b, so the short is nameKey XOR that constant.
			mono.android.TypeManager.Activate (RendererTypeDecoder.decode ("",
					(short) ((nameKey | 0xffffdc4b) & (~nameKey | ~-9141))),
					ParameterDecoder.decode ("",
					(short) (OffsetKey.get () ^ 0x2b8b)), this, args);
		}
	}


	/** @hide */
	public GradientLabelRenderer (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == GradientLabelRenderer.class) {
			java.lang.Object[] args = new java.lang.Object[] { p0, p1, p2 };
			short nameShift = (short) (OffsetKey.get () ^ 0x39b5);
			short nameBase = (short) (OffsetKey.get () ^ 0x7511);
			int[] nameChars = new int["".length ()];
			CharReader nameReader = new CharReader ("");
			int nameIndex = 0;
			while (nameReader.hasNext ()) {
				int codePoint = nameReader.next ();
				CharCodec codec = CharCodec.of (codePoint);
				// Each character is lowered by the shift plus its position and then by nameBase.
				nameChars[nameIndex] = codec.toCodePoint (codec.toValue (codePoint) - (nameShift + nameIndex) - nameBase);
				nameIndex++;
			}
			String typeName = new String (nameChars, 0, nameIndex);
			int sigKey = ActivationKey.get ();
			short sigShift = (short) (~7161 & sigKey | ~sigKey & 0x1bf9);
			int[] sigChars = new int["".length ()];
			CharReader sigReader = new CharReader ("");
			int sigIndex = 0;
			while (sigReader.hasNext ()) {
				int codePoint = sigReader.next ();
				CharCodec codec = CharCodec.of (codePoint);
				int value = codec.toValue (codePoint);
				int step = sigShift;
				int carry = sigShift;
				// Adds sigShift to itself, giving twice sigShift, so each character below drops by
				// 2 * sigShift + sigIndex.
				while (carry != 0) {
					int sum = step ^ carry;
					carry = (step & carry) << 1;
					step = sum;
				}
				sigChars[sigIndex] = codec.toCodePoint (value - (step + sigIndex));
				// (i & 1) + (i | 1) equals i + 1.
				sigIndex = (sigIndex & 1) + (sigIndex | 1);
			}
			mono.android.TypeManager.Activate (typeName, new String (sigChars, 0, sigIndex), this, args);
		}
	}

	/**
	 * Created on the first add and emptied, not discarded, by a clear.
	 */
	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		handleCall (244600, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		handleCall (97563);
	}

	// Routes a member code to its implementation; codes not handled here go to the base class.
	private java.lang.Object handleCall (int code, java.lang.Object... args)
	{
		// The divisor is a constant XOR a runtime key; a zero divisor would make % throw
		// ArithmeticException.
		int member = code % (0x3a11b7a ^ RuntimeKey.get ());
		switch (member) {
			case 2186:
				{
					java.lang.Object obj = args[0];
					if (refList == null)
						refList = new java.util.ArrayList ();
					refList.add (obj);
					break;
				}
			case 2187:
				{
					java.util.ArrayList list = refList;
					// A clear before any add finds refList null and does nothing.
					if (list != null)
						list.clear ();
					break;
				}
			default:
				// The reduced member number, not the original code, goes to the base class.
				return super.invokeMember (member, args);
		}
		return null;
	}

	@Override
	public java.lang.Object invokeMember (int code, java.lang.Object... args)
	{
		// Outside calls take the same reduce-and-dispatch path as the two reference overrides.
		return handleCall (code, args);
	}
}
