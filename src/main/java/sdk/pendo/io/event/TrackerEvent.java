/*
 * Holds one tracked event: its name, JSON payload, type string and creation time, all final and
 * set once in the constructor.
 */
package sdk.pendo.io.event;

import app.flow.SeedState;

import org.json.JSONObject;

public final class TrackerEvent
{
	public TrackerEvent(String eventName, JSONObject payload, String stateSequenceSessionId)
	{
		this.name = eventName;
		this.payload = payload;
		// The time is milliseconds since the epoch when the event is built, not when it is
		// delivered.
		this.timestamp = System.currentTimeMillis();
		this.type = stateSequenceSessionId;
	}
	public String getName()
	{
		return (String)handle(325870);
	}
	public final String name;
	public final long timestamp;
	public final String type;
	public String getType()
	{
		return (String)handle(381505);
	}
	public JSONObject getPayload()
	{
		return (JSONObject)handle(294079);
	}
	public final JSONObject payload;
	public long getTimestamp()
	{
		return ((Long)handle(274210)).longValue();
	}
	public Object invoke(int flags2, Object... args) {
		return handle(flags2, args);
	}

	private Object handle(int flags2, Object... args) {
		// Getters reach these cases through codes reduced modulo a divisor from SeedState, so
		// which field a getter returns depends on that seed; an unmatched remainder gives null.
		switch (flags2 % (0x3A11B7A ^ SeedState.getSeed())) {
			case 1:
				return type;
			case 2:
				return name;
			case 3:
				return payload;
			case 4:
				return timestamp;
		}
		return null;
	}
}
