// Stand-in for the push library's attribute listener (served only as an AAR that Maven Central doesn't hold):
// the member that its implementors override.
package com.urbanairship.channel;

import java.util.List;

public interface AttributeListener {
	void onAttributeMutationsUploaded (List mutations);
}
