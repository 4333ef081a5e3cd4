// Stand-in for the push library's deep link listener (served only as an AAR that Maven Central doesn't hold):
// the member that its implementor overrides and the dispatch entry under the name that the implementor
// overrides.
package com.urbanairship.actions;

public interface DeepLinkListener {
	boolean onDeepLink (String deepLink);

	Object dispatchCall (int id, Object... args);
}
