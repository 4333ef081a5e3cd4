// Stand-in for the push library's push listener (served only as an AAR that Maven Central doesn't hold): the
// member that its implementors override.
package com.urbanairship.push;

public interface PushListener {
	void onPushReceived (PushMessage message, boolean notificationPosted);
}
