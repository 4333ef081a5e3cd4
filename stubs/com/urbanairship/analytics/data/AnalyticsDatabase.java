// Replacement for the push library's analytics database (served only as an AAR that Maven Central doesn't hold),
// written from what AnalyticsDatabase_Impl calls and overrides: a Room database of one entity, version 2, whose
// DAO the Impl makes; its dispatch takes the ids that the Impl's own switch leaves.
package com.urbanairship.analytics.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database (entities = {EventEntity.class}, version = 2, exportSchema = false)
public abstract class AnalyticsDatabase extends RoomDatabase {
	public abstract EventDao getEventDao ();

	public Object dispatch (int id, Object... args)
	{
		return null;
	}
}
