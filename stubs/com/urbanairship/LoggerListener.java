// Stand-in for the push library's logger listener (served only as an AAR that Maven Central doesn't hold): the
// member that its implementors override.
package com.urbanairship;

public interface LoggerListener {
	void onLog (int priority, Throwable throwable, String message);
}
