// Stand-in for the push library's push message (AAR only): the type that push listeners receive.
package com.urbanairship.push;

public class PushMessage {
}
