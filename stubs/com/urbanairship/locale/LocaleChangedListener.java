// Stand-in for the push library's locale listener (served only as an AAR that Maven Central doesn't hold): the
// member that its implementors override.
package com.urbanairship.locale;

import java.util.Locale;

public interface LocaleChangedListener {
	void onLocaleChanged (Locale locale);
}
