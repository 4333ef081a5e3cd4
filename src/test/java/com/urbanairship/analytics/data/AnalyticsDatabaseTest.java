package com.urbanairship.analytics.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import androidx.room.Room;
import androidx.room.RoomMasterTable;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The analytics database as Room builds it from AnalyticsDatabase_Impl on Robolectric's SQLite. The Impl's CREATE
 * statements and identity hash are hidden strings: decoded undecoded they are "", so a new file stops at the Impl's
 * first CREATE, and a file that Room's open helper left at the Impl's version 2 (made here: the master table with
 * the Impl's hash and the DAO's event table) is what Room opens, checks and hands to the DAO.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // The Impl's identity hash: its decoding loop over "" gives ""
    private static final String IMPL_IDENTITY = "";

    private AnalyticsDatabase build(String name) {
        return Room.databaseBuilder(context, AnalyticsDatabase.class, name).allowMainThreadQueries().build();
    }

    private void makeFile(String name, String identity) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL("INSERT INTO room_master_table (id, identity_hash) VALUES (42, ?)", new Object[] {identity});
        db.execSQL("CREATE TABLE `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `uid` TEXT, "
                + "`time` TEXT, `payload` TEXT, `session` TEXT, `size` INTEGER NOT NULL)");
        db.setVersion(2);
        db.close();
    }

    @Test
    public void newFileStopsAtTheImplsHiddenCreate() {
        AnalyticsDatabase db = build("new.db");
        assertEquals(AnalyticsDatabase_Impl.class, db.getClass());
        try {
            db.getOpenHelper().getWritableDatabase();
            fail("created");
        } catch (SQLiteException e) {
            StackTraceElement impl = Arrays.stream(e.getStackTrace())
                    .filter(f -> f.getClassName().startsWith(AnalyticsDatabase_Impl.class.getName())).findFirst().get();
            System.out.println("new file: " + e.getMessage() + " at " + impl);
            assertEquals("createAllTables", impl.getMethodName());
        }
    }

    @Test
    public void reopenedWithItsIdentityAndEventsThroughTheDao() {
        makeFile("analytics.db", IMPL_IDENTITY);
        AnalyticsDatabase db = build("analytics.db");
        assertEquals(2, db.getOpenHelper().getWritableDatabase().getVersion());
        db.close();

        db = build("analytics.db");
        EventDao dao = db.getEventDao();
        assertTrue(dao instanceof EventDao_Impl);
        dao.insert(new EventEntity("first", "a1", "100", "{\"n\":1}", "s1", 7));
        dao.insert(new EventEntity("second", "a2", "200", "{\"n\":2}", "s1", 7));
        List<EventEntity> events = dao.getEvents();
        System.out.println("read back: " + events.get(0).id + " " + events.get(0).type + ", " + events.get(1).id + " " + events.get(1).type);
        assertEquals(2, events.size());
        assertEquals("first", events.get(0).type);
        assertEquals("second", events.get(1).type);
        assertEquals("{\"n\":2}", events.get(1).payload);
        assertTrue(events.get(0).id < events.get(1).id);
        dao.delete(events);
        assertEquals(0, dao.getEvents().size());
        db.close();
    }

    @Test
    public void otherIdentityRefused() {
        makeFile("other.db", "0000");
        try {
            build("other.db").getOpenHelper().getWritableDatabase();
            fail("opened");
        } catch (IllegalStateException e) {
            System.out.println("other identity: " + e.getMessage());
            assertTrue(e.getMessage().startsWith("Room cannot verify the data integrity"));
            assertTrue(e.getMessage().endsWith("Expected identity hash: " + IMPL_IDENTITY + ", found: 0000"));
        }
    }
}
