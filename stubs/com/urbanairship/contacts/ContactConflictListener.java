// Stand-in for the push library's contact conflict listener (served only as an AAR that Maven Central doesn't
// hold): the member that its implementors override.
package com.urbanairship.contacts;

public interface ContactConflictListener {
	void onConflict (ContactData conflictedContact, String newAnonymousContactId);
}
