// Replacement for the push library's analytics event DAO (AAR only), which AnalyticsDatabase_Impl hands out:
// events are inserted, read back in the order they were inserted, and deleted.
package com.urbanairship.analytics.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import java.util.List;

@Dao
public abstract class EventDao {
	@Insert
	public abstract void insert (EventEntity event);

	@Query ("SELECT * FROM event ORDER BY id ASC")
	public abstract List<EventEntity> getEvents ();

	@Delete
	public abstract void delete (List<EventEntity> events);
}
