// Stand-in for the push library's network utility (served only as an AAR that Maven Central doesn't hold): its
// connection listener, with the member that its implementor overrides and the dispatch entry under the name
// that the implementor overrides.
package com.urbanairship.util;

public class Network {
	public interface ConnectionListener {
		void onConnectionChanged (boolean isConnected);

		Object invokeByCode (int id, Object... args);
	}
}
