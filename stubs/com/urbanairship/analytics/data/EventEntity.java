// Replacement for the push library's analytics event row (AAR only): the seven columns of the one table that
// AnalyticsDatabase_Impl validates, in its order (an auto-generated key, five nullable columns, one NOT NULL).
// The Impl's table and column names are hidden strings; these are the DAO's own.
package com.urbanairship.analytics.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity (tableName = "event")
public class EventEntity {
	@PrimaryKey (autoGenerate = true)
	public int id;
	public String type;
	public String uid;
	public String time;
	public String payload;
	public String session;
	public int size;

	public EventEntity () {}

	public EventEntity (String type, String uid, String time, String payload, String session, int size)
	{
		this.type = type;
		this.uid = uid;
		this.time = time;
		this.payload = payload;
		this.session = session;
		this.size = size;
	}
}
