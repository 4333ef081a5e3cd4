/*
 * Registers this label renderer class with the Mono runtime and, when an instance is exactly this
 * class, activates its managed peer through TypeManager.Activate. The static block and each
 * constructor build the needed name strings at run time. They do this either with inline loops
 * that shift each CharCodec value by a seed-derived 16-bit key, the character position and
 * sometimes a CollectionOps.table entry, or with a helper decoder. Objects passed to
 * monodroidAddReference collect in refList until monodroidClearReferences empties it. Both calls,
 * like dispatch, go through handleCall, which sends any other id on to the base class.
 */
package welvetix;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import app.flow.ArchiveReader;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.ConstantProvider485;
import app.flow.ConstantSource;
import app.flow.MersenneTwister;
import app.flow.RandomSource;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.TransformingCollector5;

import mono.android.TypeManager;

public class AutomationLabelRenderer
	extends crc643f46942d9dd1fff9.LabelRenderer
{
    public static final String __md_methods = 
			"";
/**
 * Created lazily on the first add, so it stays null until a reference arrives; clearing empties
 * the list but keeps it.
 */
public ArrayList refList;
	static {
		int seed = SeedSourceFive.sourceValue();
		// Equals seed XOR 0x1ba0 cut to 16 bits, since 7072 is 0x1ba0: a seed of 0 gives key 7072,
		// a seed of 7072 gives 0.
		short key = (short) (~7072 & seed | ~seed & 0x1ba0);
		int[] codes = new int["".length()];
		CharReader reader = new CharReader("");
		int index = 0;
		while (reader.hasNext()) {
			int code = reader.next();
			CharCodec charClass = CharCodec.forCode(code);
			int value = charClass.codeOf(code);
			// The modulus wraps the position, so a string of any length can be read against the
			// fixed-size table.
			short mask = CollectionOps.table[index % CollectionOps.table.length];
			// The shift is the table mask XORed with twice the key plus the position; with key 1,
			// mask 0 and index 3 the value is raised by 5.
			codes[index] = charClass.mapChar((mask ^ (key + key + index)) + value);
			index++;
		}
		// Runs once per class load, before any instance exists, pairing the rebuilt name with this
		// class and its method list.
		mono.android.Runtime.register (new String(codes, 0, index), AutomationLabelRenderer.class, __md_methods);
	}

    public AutomationLabelRenderer(Context obj0)
    {
        super(obj0);
        // Only the exact class activates here, so a subclass's own constructor is left to do its
        // activation.
        if (getClass() == AutomationLabelRenderer.class) {
            Object[] args = new Object[] { obj0 };
            int seed = SeedState.value();
            short key = (short) (~-16882 & seed | ~seed & ~0x41f1);
            int stepSeed = SeedState.value();
            short step = (short) ((stepSeed | 0xffff8b49) & (~stepSeed | ~-29879));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec charClass = CharCodec.forCode(code);
                int value = charClass.codeOf(code);
                short mask = CollectionOps.table[index % CollectionOps.table.length];
                // Unlike the static block, the position is scaled by step, so each later character
                // shifts by step more than the one before.
                int shift = mask ^ (key + key + index * step);
                codes[index] = charClass.mapChar(shift + value);
                index++;
            }
            String typeName = new String(codes, 0, index);
            int signatureSeed = ConstantProvider485.constantValue();
            // 1360 is 0x550, so this is signatureSeed XOR 0x550 as a short.
            short signatureKey = (short) ((signatureSeed | 0x550) & (~signatureSeed | ~1360));
            int[] signatureCodes = new int["".length()];
            CharReader signatureReader = new CharReader("");
            int signatureIndex = 0;
            while (signatureReader.hasNext()) {
                int code = signatureReader.next();
                CharCodec charClass = CharCodec.forCode(code);
                int value = charClass.codeOf(code);
                // No table mask here; the shift is three times the key plus the position, so key 2
                // at index 1 adds 7.
                signatureCodes[signatureIndex] = charClass.mapChar(signatureKey + signatureKey + signatureKey + signatureIndex + value);
                signatureIndex++;
            }
            // Passes the rebuilt type name, the signature and the original constructor arguments
            // so the runtime can create the managed peer for this object.
            TypeManager.Activate(typeName, new String(signatureCodes, 0, signatureIndex), this, args);
        }
    }

    public AutomationLabelRenderer(Context obj0, AttributeSet obj1)
    {
        super(obj0, obj1);
        if (getClass() == AutomationLabelRenderer.class) {
            Object[] args = new Object[] { obj0, obj1 };
            int seed = StateTableRandom.nextInt();
            short key = (short) (~20019 & seed | ~seed & 0x4e33);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec charClass = CharCodec.forCode(code);
                int value = charClass.codeOf(code);
                codes[index] = charClass.mapChar(key + key + index + value);
                index++;
            }
            TypeManager.Activate(new String(codes, 0, index), TransformingCollector5.decodeString("", (short) (MersenneTwister.nextInt() ^ 0x1060)), this, args);
        }
    }

    public AutomationLabelRenderer(Context obj0, AttributeSet obj1, int obj2)
    {
        super(obj0, obj1, obj2);
        if (getClass() == AutomationLabelRenderer.class) {
            Object[] args = new Object[] { obj0, obj1, obj2 };
            int firstSeed = RandomSource.nextInt();
            int secondSeed = RandomSource.nextInt();
            String typeName = ArchiveReader.decode("", (short) (~-28915 & firstSeed | ~firstSeed & ~0x70f2), (short) (~-15428 & secondSeed | ~secondSeed & ~0x3c43));
            int seed = RandomSource.nextInt();
            short key = (short) (~-29570 & seed | ~seed & ~0x7381);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec charClass = CharCodec.forCode(code);
                int value = charClass.codeOf(code);
                // This loop subtracts the shift instead of adding it: key 4 at index 1 turns a
                // value of 20 into 11.
                codes[index] = charClass.mapChar(value - (key + key + index));
                index++;
            }
            TypeManager.Activate(typeName, new String(codes, 0, index), this, args);
        }
    }

    private Object handleCall(int id, Object... args)
    {
        // The modulus is computed at run time from ConstantSource.value(), and super.dispatch
        // receives the reduced id, not the original.
        int callId = id % (0x3a11b7a ^ ConstantSource.value());
        switch (callId) {
            case 2186:
                {
                    // Assumes at least one argument; with none, args[0] throws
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
                    // Clearing before any add does nothing, because the list may still be null.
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
    	// The case this fixed id reaches depends on the run-time modulus in handleCall.
    	handleCall(228704, obj);
    }

    @Override
    public void monodroidClearReferences()
    {
    	handleCall(169095);
    }

    @Override
    public Object dispatch(int id, Object... args)
    {
    	// Every id passes through handleCall first, so the base class sees only ids that match
    	// neither reference case.
    	return handleCall(id, args);
    }
}
