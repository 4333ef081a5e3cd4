package mono.android.app;

import solnetro.PririrexApplicationAndroid;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;
import app.flow.SeedState;

public class ApplicationRegistration {
	public static void registerApplications (){

dispatch(337792);
	}


	public static Object dispatch(int code, Object... args) {
	  switch (code % (0x3a11b7a ^ SeedState.getSeed())) {
		case 2: {
		  String methods = PririrexApplicationAndroid.__md_methods;
		  int seed = MersenneTwister.getValue();
		  short key = (short) (seed ^ 0x3684);
		  // The registered type name is decoded at run time.
		  int[] codes = new int["".length()];
		  CharReader reader = new CharReader("");
		  int index = 0;
		  while (reader.hasNext()) {
		    int c = reader.next();
		    CharCodec charClass = CharCodec.of(c);
		    int value = charClass.toIndex(c);
		    codes[index] = charClass.fromIndex(value - (key + key + index));
		    index++;
		  }
		  mono.android.Runtime.register(new String(codes, 0, index), PririrexApplicationAndroid.class, methods);
		  return null;
		}
	  }
	  return null;
	}
}
