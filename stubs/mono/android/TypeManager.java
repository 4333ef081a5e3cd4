// Stand-in for the managed runtime's type manager (host, not rebuilt): it records each peer that asks for
// its managed twin; no managed object is made.
package mono.android;

import java.util.ArrayList;
import java.util.List;

public class TypeManager {
	public static final List<Object> activated = new ArrayList<> ();

	public static void Activate (String typeName, String signature, Object instance, Object[] parameterList)
	{
		activated.add (instance);
	}
}
