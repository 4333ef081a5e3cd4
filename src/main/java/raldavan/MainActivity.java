package raldavan;

import app.flow.ArgNamer;
import app.flow.ArrayChecker;
import flow.ArrayChecks;
import app.flow.ArrayDecryptor;
import app.flow.ArrayIterable;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ConstantProvider;
import app.flow.ConstantSource;
import app.flow.ConstantsE;
import app.flow.ConstantsF;
import app.flow.RandomSource;
import app.flow.ResumeInitializer;
import app.flow.SeedState;
import app.flow.ShortArraySequence;
import app.flow.StateTableRandom;
import app.flow.ThrowableSink;

public class MainActivity
	extends crc643f46942d9dd1fff9.FormsAppCompatActivity
	implements
		com.google.android.gms.tasks.OnSuccessListener
{
	/** @hide */
	public static final String __md_methods;
	static {
		int seed = RandomSource.nextInt();
		short key = (short) ((seed | 0xffffaeff) & (~seed | ~-20737));
		CharReader chars = new CharReader("");
		int index = 0;
		int[] codes = new int[""
				.length()];
		while (chars.hasNext()) {
			int ch = chars.nextChar();
			CharCodec codec = CharCodec.forCode(ch);
			int value = codec.encodedLength(ch);
			int doubled = key + key;
			int offset = (doubled & index) + (doubled | index);
			codes[index] = codec.mapChar((offset & value) + (offset | value));
			index = (index & 1) + (index | 1);
		}
		__md_methods = new String(codes, 0, index);
		int typeSeed = ConstantsE.nextInt();
		String typeName = ArrayChecker.decodeString("",
				(short)((typeSeed | 0x68e1) & (~typeSeed | ~26849)));
		Class<MainActivity> type = MainActivity.class;
		short firstKey = (short) (SeedState.getSeed() ^ 0x111e);
		int secondSeed = SeedState.getSeed();
		// Registers this Java peer with the managed runtime
		mono.android.Runtime.register(
				typeName,
				type,
				ArrayChecks.decryptString("",
				firstKey,
				(short)((secondSeed | 0x10d0) & (~secondSeed | ~4304))));
	}
	
	public MainActivity ()
	{
		super ();
		if (getClass () == MainActivity.class) {
			Object[] arguments = new Object[0];
			short key = (short) (StateTableRandom.nextInt() ^ 0x4f4d);
			int[] codes = new int[""
					.length()];
			CharReader chars = new CharReader("");
			int index = 0;
			while (chars.hasNext()) {
				int ch = chars.nextChar();
				CharCodec codec = CharCodec.forCode(ch);
				codes[index] = codec.mapChar(codec.encodedLength(ch) - (key + key + index));
				// Adds one to index without the + operator
				int carry = 1;
				while (carry != 0) {
					int sum = index ^ carry;
					carry = (index & carry) << 1;
					index = sum;
				}
			}
			mono.android.TypeManager.Activate( 
					new String(codes, 0, index), 
					"", 
					this,
					arguments);
		}
	}
	
	public MainActivity (int p21232)
	{
		super (p21232);
		if (getClass () == MainActivity.class) {
			Object[] arguments = { p21232 };
			int firstValue = ConstantSource.getValue();
			int secondValue = ConstantSource.getValue();
			String typeName = ShortArraySequence.decodeString("",
					(short) ((firstValue & ~-31557) | (~firstValue & ~0x7b44)),
					(short) ((secondValue | 0xffffff80) & (~secondValue | ~-128)));
			int signatureSeed = ConstantsE.nextInt();
			mono.android.TypeManager.Activate( 
					typeName, 
					CombineFlow.decryptString("",
					(short) ((signatureSeed & ~26318) | (~signatureSeed & 0x66ce))), 
					this,
					arguments);
		}
	}

	public java.util.ArrayList refList;

	private native void n_attachBaseContext (android.content.Context p0);

	@Override
	public void attachBaseContext (android.content.Context p0)
	{
		dispatch (143208, p0);
	}

	private native void n_onActivityResult (int p0, int p1, android.content.Intent p2);

	@Override
	public void onActivityResult (int p0, int p1, android.content.Intent p2)
	{
		dispatch (238585, p0, p1, p2);
	}

	private native void n_onBackPressed ();

	@Override
	public void onBackPressed ()
	{
		dispatch (151158);
	}

	private native void n_onCreate (android.os.Bundle p0);

	@Override
	public void onCreate (android.os.Bundle p0)
	{
		dispatch (306145, p0);
	}

	private native void n_onDestroy ();

	@Override
	public void onDestroy ()
	{
		dispatch (286276);
	}

	private native void n_onPause ();

	@Override
	public void onPause ()
	{
		dispatch (202823);
	}

	private native void n_onRequestPermissionsResult (int p0, java.lang.String[] p1, int[] p2);

	@Override
	public void onRequestPermissionsResult (int p0, java.lang.String[] p1, int[] p2)
	{
		dispatch (368414, p0, p1, p2);
	}

	private native void n_onRestart ();

	@Override
	public void onRestart ()
	{
		dispatch (91552);
	}

	private native void n_onResume ();

	@Override
	public void onResume ()
	{
		dispatch (31943);
	}

	private native void n_onStart ();

	@Override
	public void onStart ()
	{
		dispatch (182956);
	}

	private native void n_onStop ();

	@Override
	public void onStop ()
	{
		dispatch (115399);
	}

	private native void n_onSuccess (java.lang.Object p0);

	@Override
	public void onSuccess (java.lang.Object p0)
	{
		dispatch (372499, p0);
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch (129354, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch (30005);
	}

	@Override
	public Object dispatchCall (int code, Object... args)
	{
		return dispatch (code, args);
	}

	// Routes a call by its code; codes not handled here go to the base class
	private Object dispatch(int code, Object... args) {
		try {
			int member = code % (0x3a11b7a ^ SeedState.getSeed());
			switch(member) {
			case 153: {
					n_onStop();
					return null;
				}
			case 152: {
					n_onStart();
					return null;
				}
			case 151: {
					ThrowableSink.refresh();
					ResumeInitializer.initialize();
					n_onResume();
					return null;
				}
			case 150: {
					n_onRestart();
					return null;
				}
			case 149: {
					n_onPause();
					return null;
				}
			case 148: {
					n_onDestroy();
					return null;
				}
			case 147: {
					android.os.Bundle bundle = (android.os.Bundle) args[0];
					int firstValue = ConstantProvider.getValue();
					Class<?> firstType = Class.forName(
							ArgNamer.decodeText("", 
							(short) ((0x168e | firstValue) & (~firstValue | ~5774)),
							(short) (ConstantProvider.getValue() ^ 0x2b8f)));
					java.lang.Class[] firstParameterTypes = new java.lang.Class[] { };
					java.lang.Object[] firstArguments = new java.lang.Object[] { };
					int methodSeed = StateTableRandom.nextInt();
					java.lang.reflect.Method firstMethod;
					firstMethod = firstType.getDeclaredMethod(ArrayIterable.decryptString("",
							(short) ((0x3288 | methodSeed) & (~methodSeed | ~12936)),
							(short) (StateTableRandom.nextInt() ^ 0x64b6)),
							firstParameterTypes);
					try {
					    firstMethod.setAccessible(true);
					    firstMethod.invoke(null, firstArguments);
					} catch (java.lang.reflect.InvocationTargetException e) {
					    throw e.getCause();
					}

					int keySeed = ConstantsF.initAndGetInt();
					short key = (short) ((keySeed | 0xfffff33a) & (~keySeed | ~-3270));
					CharReader chars = new CharReader("");
					int index = 0;
					int[] codes = new int["".length()];
					while (chars.hasNext()) {
						int ch = chars.nextChar();
						CharCodec codec = CharCodec.forCode(ch);
						int value = codec.encodedLength(ch);
						short[] table = CollectionOps.table;
						short tableValue = table[index % table.length];
						// Adds index to key without the + operator
						int shift = key;
						for (int carry = index; carry != 0;) {
							int sum = shift ^ carry;
							carry = (shift & carry) << 1;
							shift = sum;
						}
						codes[index] = codec.mapChar(value - (tableValue ^ shift));
						for (int carry = 1; carry != 0;) {
							int sum = index ^ carry;
							carry = (index & carry) << 1;
							index = sum;
						}
					}
					java.lang.Class secondType = java.lang.Class.forName(
						new String(codes, 0, index));
					java.lang.Class[] secondParameterTypes = new java.lang.Class[] { };
					java.lang.Object[] secondArguments = new java.lang.Object[] { };
					int secondValue = ConstantProvider.getValue();
					int thirdValue = ConstantProvider.getValue();
					java.lang.reflect.Method secondMethod;
					secondMethod = secondType.getDeclaredMethod(
						ArrayDecryptor.decodeString("",
						(short) ((~29603 & secondValue) | (~secondValue & 0x73a3)),
						(short) ((~6961 & thirdValue) | (~thirdValue & 0x1b31))),
						secondParameterTypes);
					try {
					    secondMethod.setAccessible(true);
					    secondMethod.invoke(null, secondArguments);
					} catch (java.lang.reflect.InvocationTargetException e) {
					    throw e.getCause();
					}

					n_onCreate(bundle);
					return null;
				}
			case 146: {
					n_onBackPressed();
					return null;
				}
			case 145: {
					n_onActivityResult((int) args[0], (int) args[1], (android.content.Intent) args[2]);
					return null;
				}
			case 144: {
					n_attachBaseContext((android.content.Context) args[0]);
					return null;
				}
			case 2917: {
					n_onSuccess((java.lang.Object) args[0]);
					return null;
				}
			case 2806: {
					n_onRequestPermissionsResult((int) args[0], (java.lang.String[]) args[1], (int[]) args[2]);
					return null;
				}
			case 2187: {
					if (refList != null)
						refList.clear ();
					return null;
				}
			case 2186: {
					java.lang.Object reference = args[0];
					if (refList == null)
						refList = new java.util.ArrayList ();
					refList.add (reference);
					return null;
				}
			default: return super.dispatchCall(member, args);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Throws any throwable unchecked, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
