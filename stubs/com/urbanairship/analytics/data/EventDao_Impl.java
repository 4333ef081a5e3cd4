// Replacement for the push library's generated EventDao implementation (AAR only), which AnalyticsDatabase_Impl
// creates over itself and whose type converters it asks for: the DAO's statements, as Room runs them.
package com.urbanairship.analytics.data;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventDao_Impl extends EventDao {
	private final RoomDatabase __db;
	private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;
	private final EntityDeletionOrUpdateAdapter<EventEntity> __deletionAdapterOfEventEntity;

	public EventDao_Impl (RoomDatabase __db)
	{
		this.__db = __db;
		this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity> (__db) {
			@Override
			protected String createQuery ()
			{
				return "INSERT OR ABORT INTO `event` (`id`,`type`,`uid`,`time`,`payload`,`session`,`size`) "
						+ "VALUES (nullif(?, 0),?,?,?,?,?,?)";
			}

			@Override
			protected void bind (SupportSQLiteStatement statement, EventEntity entity)
			{
				statement.bindLong (1, entity.id);
				bindText (statement, 2, entity.type);
				bindText (statement, 3, entity.uid);
				bindText (statement, 4, entity.time);
				bindText (statement, 5, entity.payload);
				bindText (statement, 6, entity.session);
				statement.bindLong (7, entity.size);
			}
		};
		this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity> (__db) {
			@Override
			protected String createQuery ()
			{
				return "DELETE FROM `event` WHERE `id` = ?";
			}

			@Override
			protected void bind (SupportSQLiteStatement statement, EventEntity entity)
			{
				statement.bindLong (1, entity.id);
			}
		};
	}

	private static void bindText (SupportSQLiteStatement statement, int index, String value)
	{
		if (value == null)
			statement.bindNull (index);
		else
			statement.bindString (index, value);
	}

	@Override
	public void insert (EventEntity event)
	{
		__db.assertNotSuspendingTransaction ();
		__db.beginTransaction ();
		try {
			__insertionAdapterOfEventEntity.insert (event);
			__db.setTransactionSuccessful ();
		} finally {
			__db.endTransaction ();
		}
	}

	@Override
	public List<EventEntity> getEvents ()
	{
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire ("SELECT * FROM event ORDER BY id ASC", 0);
		__db.assertNotSuspendingTransaction ();
		Cursor cursor = DBUtil.query (__db, query, false, null);
		try {
			int id = CursorUtil.getColumnIndexOrThrow (cursor, "id");
			int type = CursorUtil.getColumnIndexOrThrow (cursor, "type");
			int uid = CursorUtil.getColumnIndexOrThrow (cursor, "uid");
			int time = CursorUtil.getColumnIndexOrThrow (cursor, "time");
			int payload = CursorUtil.getColumnIndexOrThrow (cursor, "payload");
			int session = CursorUtil.getColumnIndexOrThrow (cursor, "session");
			int size = CursorUtil.getColumnIndexOrThrow (cursor, "size");
			List<EventEntity> events = new ArrayList<> (cursor.getCount ());
			while (cursor.moveToNext ()) {
				EventEntity event = new EventEntity (cursor.isNull (type) ? null : cursor.getString (type),
						cursor.isNull (uid) ? null : cursor.getString (uid), cursor.isNull (time) ? null : cursor.getString (time),
						cursor.isNull (payload) ? null : cursor.getString (payload),
						cursor.isNull (session) ? null : cursor.getString (session), cursor.getInt (size));
				event.id = cursor.getInt (id);
				events.add (event);
			}
			return events;
		} finally {
			cursor.close ();
			query.release ();
		}
	}

	@Override
	public void delete (List<EventEntity> events)
	{
		__db.assertNotSuspendingTransaction ();
		__db.beginTransaction ();
		try {
			__deletionAdapterOfEventEntity.handleMultiple (events);
			__db.setTransactionSuccessful ();
		} finally {
			__db.endTransaction ();
		}
	}

	public static List<Class<?>> getRequiredConverters ()
	{
		return Collections.emptyList ();
	}
}
