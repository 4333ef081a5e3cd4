package mono.com.urbanairship;

import com.urbanairship.PreferenceDataStore;

import java.util.ArrayList;

import app.flow.ArrayIterable;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.ConstantProvider;
import app.flow.ConstantSource;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.StringDecoderF;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class PreferenceDataStore_PreferenceChangeListenerImplementor implements IGCUserPeer, PreferenceDataStore.PreferenceChangeListener {
		public static final String __md_methods;

	static {
		// The method table and the type name are decoded at class load.
		__md_methods = StringDecoderF.decode("", (short)(SeedState.getSeed() ^ 0x223));
		short base = (short) (SeedSourceFive.getValue() ^ 0x6192);
		short step = (short) (SeedSourceFive.getValue() ^ 0x42bc);
		int[] codes = new int["".length()];
		CharReader reader = new CharReader("");
		int index = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec charClass = CharCodec.of(c);
			int value = charClass.toIndex(c);
			short[] table = CollectionOps.table;
			short mask = table[index % table.length];
			codes[index] = charClass.fromIndex(((base + base + index * step) ^ mask) + value);
			index++;
		}
		String typeName = new String(codes, 0, index);
		short offset = (short) (ConstantProvider.getValue() ^ 0xa77);
		int[] methodCodes = new int["".length()];
		CharReader methodReader = new CharReader("");
		int methodCount = 0;
		while (methodReader.hasNext()) {
			int c = methodReader.next();
			CharCodec charClass = CharCodec.of(c);
			int value = charClass.toIndex(c);
			methodCodes[methodCount] = charClass.fromIndex(offset + offset + offset + methodCount + value);
			methodCount++;
		}
		mono.android.Runtime.register(typeName, PreferenceDataStore_PreferenceChangeListenerImplementor.class, new String(methodCodes, 0, methodCount));
	}
	

	public PreferenceDataStore_PreferenceChangeListenerImplementor () {
		super ();
		if (getClass () == PreferenceDataStore_PreferenceChangeListenerImplementor.class) {
			final Object[] args = new Object[0];
			int seed = ConstantSource.getValue();
			TypeManager.Activate(ArrayIterable.decodeText("", (short) ~(seed ^ 0x3235)), "", this, args);
		}
	}

	@Override
	public void onPreferenceChange (java.lang.String p0)
	{
		dispatch(324644,p0);
	}

	private native void n_onPreferenceChange (java.lang.String p0);

	
	public ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch(81666,obj);
	}
	
	@Override
	public void monodroidClearReferences ()
	{
		dispatch(244601);
	}

	@Override
	public Object νǗ(int code, Object... values) {
		return dispatch(code, values);
	}


	private Object dispatch(int code, Object... values) {	  switch (code % (0x3a11b7a ^ SeedState.getSeed())) {		case 2186: {	  if (refList == null)	    refList = new java.util.ArrayList ();	  refList.add (values[0]);	  break;	}case 2187: {	  if (refList != null)	    refList.clear ();	  break;	}case 2750: {	  n_onPreferenceChange (	    (java.lang.String) values[0]);	  break;	}	  }	  return null;    }}
