// Stand-in for the managed runtime's registration entry (host, not rebuilt): it records each Java peer that
// registers, with the method list it hands over, so that a run can show what reached the runtime.
package mono.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class Runtime {
	public static final Map<Class<?>, String> registered = new LinkedHashMap<> ();

	public static void register (String managedType, Class<?> javaType, String methods)
	{
		registered.put (javaType, methods);
	}
}
