// Stand-in for the push library's action result (AAR only): the type that its callbacks receive.
package com.urbanairship.actions;

public class ActionResult {
}
