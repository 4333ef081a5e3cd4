/*
 * Provides the same registration and activation scheme for a path renderer base class. The static
 * block registers the class with the Mono runtime. Each constructor, only when the instance is
 * exactly this class, builds a type name and a signature and calls TypeManager.Activate with them.
 * The names come from inline loops that shift each CharCodec value by a seed-derived key and the
 * position, sometimes with a CollectionOps.table mask, or from helper decoders given one or two
 * keys. refList and handleCall keep the add and clear reference protocol, and any other call id
 * goes to the base dispatch.
 */
package welvetix;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import app.flow.ArrayIterable;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ConstantProvider485;
import app.flow.ConstantSource;
import app.flow.MersenneTwister;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.ShortArraySequence;
import app.flow.StateTableRandom;

import mono.android.TypeManager;

public class AutomationPathRenderer
	extends crc643f46942d9dd1fff9.PathRenderer
{
    public static final String __md_methods = 
			"";
public ArrayList refList;
	static {
		int seed = ConstantProvider485.constantValue();
		// 606 is 0x25e, so the key is seed XOR 0x25e as a short.
		short key = (short) ((seed | 0x25e) & (~seed | ~606));
		int[] codes = new int["".length()];
		CharReader reader = new CharReader("");
		int index = 0;
		while (reader.hasNext()) {
			int code = reader.next();
			CharCodec charClass = CharCodec.forCode(code);
			int value = charClass.codeOf(code);
			// Subtracts twice the key plus the position; with key 10 at index 2, a value of 30
			// becomes 8.
			codes[index] = charClass.mapChar(value - (key + key + index));
			index++;
		}
		mono.android.Runtime.register (new String(codes, 0, index), AutomationPathRenderer.class, __md_methods);
	}

    public AutomationPathRenderer(Context obj0)
    {
        super(obj0);
        // Skipped for subclasses, which activate their own peer from their own constructors.
        if (getClass() == AutomationPathRenderer.class) {
            Object[] args = new Object[] { obj0 };
            int firstSeed = StateTableRandom.nextInt();
            int secondSeed = StateTableRandom.nextInt();
            // Two separate draws supply the decoder's two keys, each being its seed XOR a
            // constant.
            String typeName = ArrayIterable.decryptString("", (short) (~27822 & firstSeed | ~firstSeed & 0x6cae), (short) (~29969 & secondSeed | ~secondSeed & 0x7511));
            int signatureSeed = MersenneTwister.nextInt();
            TypeManager.Activate(typeName, CombineFlow.decryptString("", (short) ((signatureSeed | 0x5cc8) & (~signatureSeed | ~23752))), this, args);
        }
    }

    public AutomationPathRenderer(Context obj0, AttributeSet obj1)
    {
        super(obj0, obj1);
        if (getClass() == AutomationPathRenderer.class) {
            Object[] args = new Object[] { obj0, obj1 };
            int seed = MersenneTwister.nextInt();
            short key = (short) ((seed | 0x39c0) & (~seed | ~14784));
            // The offset is added back after key plus position is subtracted: key 5, offset 2 and
            // index 1 turn 20 into 16.
            short offset = (short) (MersenneTwister.nextInt() ^ 0x60b3);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec charClass = CharCodec.forCode(code);
                int value = charClass.codeOf(code) - (key + index) + offset;
                codes[index] = charClass.mapChar(value);
                index++;
            }
            String typeName = new String(codes, 0, index);
            int firstSeed = StateTableRandom.nextInt();
            int secondSeed = StateTableRandom.nextInt();
            TypeManager.Activate(typeName, ShortArraySequence.decode("", (short) (~12863 & firstSeed | ~firstSeed & 0x323f), (short) (~9137 & secondSeed | ~secondSeed & 0x23b1)), this, args);
        }
    }

    public AutomationPathRenderer(Context obj0, AttributeSet obj1, int obj2)
    {
        super(obj0, obj1, obj2);
        if (getClass() == AutomationPathRenderer.class) {
            Object[] args = new Object[] { obj0, obj1, obj2 };
            int seed = SeedSourceFive.sourceValue();
            short key = (short) ((seed | 0x29f8) & (~seed | ~10744));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec charClass = CharCodec.forCode(code);
                int value = charClass.codeOf(code);
                short mask = CollectionOps.table[index % CollectionOps.table.length];
                // The mask is XORed with key plus position, then the result is subtracted from the
                // value.
                codes[index] = charClass.mapChar(value - (mask ^ (key + index)));
                index++;
            }
            String typeName = new String(codes, 0, index);
            int baseSeed = SeedState.value();
            short base = (short) (~-17475 & baseSeed | ~baseSeed & ~0x4442);
            int stepSeed = SeedState.value();
            // -31110 is 0xffff867a, so step is stepSeed XOR that constant, truncated to a short.
            short step = (short) ((stepSeed | 0xffff867a) & (~stepSeed | ~-31110));
            int[] signatureCodes = new int["".length()];
            CharReader signatureReader = new CharReader("");
            int signatureIndex = 0;
            while (signatureReader.hasNext()) {
                int code = signatureReader.next();
                CharCodec charClass = CharCodec.forCode(code);
                int value = charClass.codeOf(code);
                short mask = CollectionOps.table[signatureIndex % CollectionOps.table.length];
                // The position is scaled by step and offset by base before the XOR with the mask;
                // index 2, step 3 and base 1 give 7.
                int shift = signatureIndex * step + base;
                signatureCodes[signatureIndex] = charClass.mapChar(value - (shift ^ mask));
                signatureIndex++;
            }
            TypeManager.Activate(typeName, new String(signatureCodes, 0, signatureIndex), this, args);
        }
    }

    private Object handleCall(int id, Object... args)
    {
        // Reduced modulo a value found at run time; the reduced id, not the original, is what the
        // base dispatch receives.
        int callId = id % (0x3a11b7a ^ ConstantSource.value());
        switch (callId) {
            case 2186:
                {
                    // Requires at least one argument, or args[0] throws
                    // ArrayIndexOutOfBoundsException.
                    Object obj = args[0];
                    if (refList == null)
                        refList = new java.util.ArrayList ();
                    refList.add (obj);
                    break;
                }
            case 2187:
                {
                    ArrayList list = refList;
                    if (list != null)
                        list.clear ();
                    break;
                }
            default:
                return super.dispatch(callId, args);
        }
        return null;
    }

    @Override
    public void monodroidAddReference(java.lang.Object obj)
    {
    	// Whether this id lands on the add case depends on the modulus computed in handleCall.
    	handleCall(367794, obj);
    }

    @Override
    public void monodroidClearReferences()
    {
    	handleCall(260497);
    }

    @Override
    public Object dispatch(int id, Object... args)
    {
    	// Routing through handleCall lets the two reference ids be handled here before the base
    	// class sees the rest.
    	return handleCall(id, args);
    }
}
