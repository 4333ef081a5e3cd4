// Stand-in for the push library's application listener (served only as an AAR that Maven Central doesn't
// hold): the members that its implementors override.
package com.urbanairship.app;

public interface ApplicationListener {
	void onForeground (long time);

	void onBackground (long time);
}
