// Stand-in for the push library's preference data store (served only as an AAR that Maven Central doesn't
// hold): its change listener, which implementors override.
package com.urbanairship;

public class PreferenceDataStore {
	public interface PreferenceChangeListener {
		void onPreferenceChange (String key);
	}
}
