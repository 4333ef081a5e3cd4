// Stand-in for the push library's action completion callback (served only as an AAR that Maven Central
// doesn't hold): the member that its implementors override.
package com.urbanairship.actions;

public interface ActionCompletionCallback {
	void onFinish (ActionArguments arguments, ActionResult result);
}
