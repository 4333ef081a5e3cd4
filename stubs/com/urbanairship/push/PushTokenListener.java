// Stand-in for the push library's push token listener (served only as an AAR that Maven Central doesn't hold):
// the member that its implementors override.
package com.urbanairship.push;

public interface PushTokenListener {
	void onPushTokenUpdated (String token);
}
