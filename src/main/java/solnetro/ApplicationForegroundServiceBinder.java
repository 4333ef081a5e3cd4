package solnetro;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.ConstantSource;
import app.flow.MersenneTwister;
import app.flow.RandomSource2;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.StringDecoderC;

public class ApplicationForegroundServiceBinder
	extends android.os.Binder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";
	static {
		
    int seedValue = SeedSourceFive.getValue();
    short shortA = (short) ((seedValue | 0x3716) & (~seedValue | ~0x3716));
    int seedValue1 = SeedSourceFive.getValue();
    short shortB = (short) (~9781 & seedValue1 | ~seedValue1 & 0x2635);

    String encrypted = "";
    int[] chars = new int[encrypted.length()];
    CharReader reader = new CharReader(encrypted);
    int index = 0;
    while (reader.hasNext()) {
        int code = reader.nextChar();
        CharCodec charClass = CharCodec.forCode(code);
        int val = charClass.encodedLength(code);
        short[] table = CollectionOps.table;
        short tableValue = table[index % table.length];
        
        int product = index * shortB;
        int ref = shortA;
        while (ref != 0) {
            int temp = product ^ ref;
            ref = (product & ref) << 1;
            product = temp;
        }

        chars[index] = charClass.mapChar(val - (~product & tableValue | ~tableValue & product));
        int mask = 1;
        while (mask != 0) {
            int temp = index ^ mask;
            mask = (index & mask) << 1;
            index = temp;
        }
    }
    mono.android.Runtime.register(new String(chars, 0, index),
        ApplicationForegroundServiceBinder.class, __md_methods);

	}


	public ApplicationForegroundServiceBinder ()
	{
		super ();
		if (getClass () == ApplicationForegroundServiceBinder.class) {
			Object[] objArray = new Object[0];
			short randomShort = (short) (ConstantSource.next() ^ 0xffffb148);
			String encrypted = "";
			int[] chars = new int[encrypted.length()];
			CharReader reader = new CharReader(encrypted);
			int index = 0;
			while (reader.hasNext()) {
			    int code = reader.nextChar();
			    CharCodec charClass = CharCodec.forCode(code);
			    int val = charClass.encodedLength(code);
			    
			    int xorVal = (randomShort & randomShort) + (randomShort | randomShort) + randomShort;
			    chars[index] = charClass.mapChar(val - ((xorVal & index) + (xorVal | index)));
			    index = (index & 1) + (index | 1);
			}
			mono.android.TypeManager.Activate(new String(chars, 0, index), "", this, objArray);
		}
	}

	public ApplicationForegroundServiceBinder (ApplicationForegroundService p0)
	{
		super ();
		if (getClass () == ApplicationForegroundServiceBinder.class) {
			Object[] objArray = { p0 };


			short randomShort = (short) (MersenneTwister.nextInt() ^ 0x7b07);
			String encrypted = "";
    int[] chars = new int[encrypted.length()];
    CharReader reader = new CharReader(encrypted);
    int index = 0;
    while (reader.hasNext()) {
        int code = reader.nextChar();
        CharCodec charClass = CharCodec.forCode(code);
        int val = charClass.encodedLength(code);

        int mix = (randomShort | index) & (~randomShort | ~index);
        int carry = val;
        while (carry != 0) {
            int temp = mix ^ carry;
            carry = (mix & carry) << 1;
            mix = temp;
        }
        chars[index] = charClass.mapChar(mix);
        int mask = 1;
        while (mask != 0) {
            int temp = index ^ mask;
            mask = (index & mask) << 1;
            index = temp;
        }
    }
    String decoded = new String(chars, 0, index);
    int xorVal1 = RandomSource2.initAndGetInt();
    
    int xorVal2 = RandomSource2.initAndGetInt();
    
    String obfInner = "";
    
    mono.android.TypeManager.Activate(decoded,
        StringDecoderC.decode(obfInner, (short) (~-4443 & xorVal1 | ~xorVal1 & ~0x115a), (short) (~-3628 & xorVal2 | ~xorVal2 & ~0xe2b)), this, objArray);
		}
	}


	public java.util.ArrayList refList;

    // Routes calls by opcode; the divisor is derived from a runtime value.
    private Object dispatch(int opcodeKey, Object... args) {
        switch (opcodeKey % (0x3a11b7a ^ SeedState.getSeed())) {
            case 2186: {
                Object ref = (Object) args[0];
                if (refList == null)
                    refList = new java.util.ArrayList();
                refList.add(ref);
                return null;
            }
            case 2187: {
                if (refList != null)
                    refList.clear();
                return null;
            }
        }
        return null;
    }

    @Override
    public void monodroidAddReference(Object obj) {
        dispatch(316132, obj);
    }

    @Override
    public void monodroidClearReferences() {
        dispatch(324081);
    }

    @Override
    public Object νǗ(int opcodeKey, Object... args) {
        return dispatch(opcodeKey, args);
    }

}
