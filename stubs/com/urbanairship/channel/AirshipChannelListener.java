// Stand-in for the push library's channel listener (served only as an AAR that Maven Central doesn't hold):
// the members that its implementors override.
package com.urbanairship.channel;

public interface AirshipChannelListener {
	void onChannelCreated (String channelId);

	void onChannelUpdated (String channelId);
}
