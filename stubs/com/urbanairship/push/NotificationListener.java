// Stand-in for the push library's notification listener (served only as an AAR that Maven Central doesn't
// hold): the members that its implementors override.
package com.urbanairship.push;

public interface NotificationListener {
	void onNotificationPosted (NotificationInfo notificationInfo);

	boolean onNotificationOpened (NotificationInfo notificationInfo);

	boolean onNotificationForegroundAction (NotificationInfo notificationInfo, NotificationActionButtonInfo actionButtonInfo);

	void onNotificationBackgroundAction (NotificationInfo notificationInfo, NotificationActionButtonInfo actionButtonInfo);

	void onNotificationDismissed (NotificationInfo notificationInfo);
}
