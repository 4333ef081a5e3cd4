// Stand-in for the push library's URL config (served only as an AAR that Maven Central doesn't hold): its
// listener, which implementors override.
package com.urbanairship.config;

public class AirshipUrlConfig {
	public interface Listener {
		void onUrlConfigUpdated ();
	}
}
