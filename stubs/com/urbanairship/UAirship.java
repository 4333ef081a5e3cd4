// Stand-in for the push library's entry class (served only as an AAR that Maven Central doesn't hold): its
// ready callback, which implementors override.
package com.urbanairship;

public class UAirship {
	public interface OnReadyCallback {
		void onAirshipReady (UAirship airship);
	}
}
