// Stand-in for the push library's notification info (AAR only): the type that notification listeners receive.
package com.urbanairship.push;

public class NotificationInfo {
}
