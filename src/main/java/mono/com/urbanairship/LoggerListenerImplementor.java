package mono.com.urbanairship;

import com.urbanairship.LoggerListener;

import java.util.ArrayList;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ClassNameEnumerator;
import app.flow.ConstantProvider;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.StringDecoderC;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class LoggerListenerImplementor implements IGCUserPeer, LoggerListener {
		public static final String __md_methods;

	static {
		// The method table and the type name are decoded at class load.
		int seed = SeedSourceFive.getValue();
		short key = (short) (seed ^ 0x121c);
		int[] codes = new int["".length()];
		CharReader reader = new CharReader("");
		int index = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec charClass = CharCodec.of(c);
			codes[index] = charClass.fromIndex((index ^ key) + charClass.toIndex(c));
			index++;
		}
		__md_methods = new String(codes, 0, index);
		String typeName = StringDecoderC.decode("", (short)(ConstantProvider.getValue() ^ 0x7acf), (short)(ConstantProvider.getValue() ^ 0x583));
		short mask = (short) (SeedState.getSeed() ^ 0x1b2b);
		int stepSeed = SeedState.getSeed();
		short step = (short) (stepSeed ^ 0x1bc2);
		int[] methodCodes = new int["".length()];
		CharReader methodReader = new CharReader("");
		int methodCount = 0;
		while (methodReader.hasNext()) {
			int c = methodReader.next();
			CharCodec charClass = CharCodec.of(c);
			int value = charClass.toIndex(c);
			methodCodes[methodCount] = charClass.fromIndex(value - (mask ^ (methodCount * step)));
			methodCount++;
		}
		mono.android.Runtime.register(typeName, LoggerListenerImplementor.class, new String(methodCodes, 0, methodCount));
	}
	

	public LoggerListenerImplementor () {
		super ();
		if (getClass () == LoggerListenerImplementor.class) {
			final Object[] args = new Object[0];
			int seed = SeedState.getSeed();
			TypeManager.Activate(ClassNameEnumerator.rotateString("", (short)(seed ^ 0x4d2a)), "", this, args);
		}
	}

	@Override
	public void onLog (int p0, Throwable p1, java.lang.String p2)
	{
		dispatch(360312,p0, p1, p2);
	}

	private native void n_onLog (int p0, Throwable p1, java.lang.String p2);

	
	public ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch(133328,obj);
	}
	
	@Override
	public void monodroidClearReferences ()
	{
		dispatch(280367);
	}

	@Override
	public Object νǗ(int code, Object... values) {
		return dispatch(code, values);
	}


	private Object dispatch(int code, Object... values) {	  switch (code % (0x3a11b7a ^ SeedState.getSeed())) {		case 2186: {	  if (refList == null)	    refList = new java.util.ArrayList ();	  refList.add (values[0]);	  break;	}case 2187: {	  if (refList != null)	    refList.clear ();	  break;	}case 2652: {	  n_onLog (	    (int) values[0],	    (java.lang.Throwable) values[1],	    (java.lang.String) values[2]);	  break;	}	  }	  return null;    }}
