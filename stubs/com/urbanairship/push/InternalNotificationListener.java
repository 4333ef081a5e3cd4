// Stand-in for the push library's internal notification listener (served only as an AAR that Maven Central
// doesn't hold): the member that its implementors override.
package com.urbanairship.push;

public interface InternalNotificationListener {
	void onNotificationResponse (NotificationInfo notificationInfo, NotificationActionButtonInfo actionButtonInfo);
}
