// Stand-in for the push library's privacy manager (served only as an AAR that Maven Central doesn't hold): its
// listener, with the member that its implementor overrides and the dispatch entry under the name that the
// implementor overrides.
package com.urbanairship;

public class PrivacyManager {
	public interface Listener {
		void onEnabledFeaturesChanged ();

		Object dispatchCall (int id, Object... args);
	}
}
