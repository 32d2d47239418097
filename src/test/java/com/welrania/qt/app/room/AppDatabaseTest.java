/*
 * Tests the Room database behind AppDatabaseHolder directly: the message DAO's per-user storage,
 * ordering and deletes, and the upgrade of a hand-built version 2 database. Before each test,
 * resetHolder clears the holder's cached instance by reflection. Every DAO call runs through
 * offMain, and PushTest uses both helpers as well.
 */
package com.welrania.qt.app.room;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.welrania.qt.app.room.dao.MessageDao;
import com.welrania.qt.app.room.entity.Message2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetTheDatabaseOfAnEarlierTest() throws Exception {
        resetHolder();
    }

    /** Room refuses queries on the main thread, where Robolectric runs the test. */
    public static <T> T offMain(Callable<T> work) throws Exception {
        // A fresh single-thread executor per call. get blocks until the work ends and rethrows its
        // failure wrapped in an ExecutionException; shutdown in finally releases the thread either
        // way.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(work).get();
        } finally {
            worker.shutdown();
        }
    }

    public static void resetHolder() throws Exception {
        // set(null, ...) works only because instance is static; the next getInstance then has to
        // build the database again.
        Field instance = AppDatabaseHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static Message2 message(String userId, String title, String date) {
        Message2 m = new Message2();
        m.userId = userId;
        m.title = title;
        m.date = date;
        return m;
    }

    @Test
    public void messagesAreStoredPerUserNewestFirstAndDeleted() throws Exception {
        MessageDao dao = AppDatabaseHolder.getInstance(app).messageDao();
        // The inserts and the query share one offMain call, so they run in order on one worker
        // thread.
        List<Message2> found = offMain(() -> {
            dao.insert(message("u1", "old", "2026-01-01 08:00:00"));
            dao.insert(message("u1", "new", "2026-03-01 08:00:00"));
            dao.insert(message("u2", "other", "2026-02-01 08:00:00"));
            return dao.findByUserId("u1");
        });
        // Only u1's two rows come back, the later date first; u2's row is filtered out.
        assertEquals(Arrays.asList("new", "old"), Arrays.asList(found.get(0).title, found.get(1).title));

        List<Message2> afterDelete = offMain(() -> {
            // found.get(0) is the newer row, so only old is left.
            dao.delete(found.get(0));
            return dao.findByUserId("u1");
        });
        assertEquals(1, afterDelete.size());
        assertEquals("old", afterDelete.get(0).title);

        int left = offMain(() -> {
            dao.deleteAll(dao.findByUserId("u2"));
            dao.deleteAll(dao.findByUserId("u1"));
            return dao.findByUserId("u1").size() + dao.findByUserId("u2").size();
        });
        assertEquals(0, left);
    }

    @Test
    public void aVersion2DatabaseIsMigratedKeepingItsMessages() throws Exception {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("qt_db"), null);
        // Builds the version 2 table by hand, with no plate column, in qt_db, the file the holder
        // is expected to open. Setting version 2 makes the next open run the upgrade path.
        old.execSQL("CREATE TABLE qt_message (msg_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " title TEXT, text TEXT, date TEXT, user_id TEXT, user_name TEXT)");
        old.execSQL("INSERT INTO qt_message (title, date, user_id) VALUES ('kept', '2026-01-01 08:00:00', 'u1')");
        old.setVersion(2);
        old.close();

        MessageDao dao = AppDatabaseHolder.getInstance(app).messageDao();
        Message2 incoming = message("u1", "after", "2026-02-01 08:00:00");
        incoming.plate = "苏N12345";
        List<Message2> found = offMain(() -> {
            dao.insert(incoming);
            return dao.findByUserId("u1");
        });
        // Both rows survive. The new row, which can hold plate only after the upgrade, sorts first
        // by date, and the kept row comes second.
        assertEquals(2, found.size());
        assertEquals("苏N12345", found.get(0).plate);
        assertEquals("kept", found.get(1).title);
        // Reading the version through the open helper confirms the file now reports 3.
        int version = offMain(() -> AppDatabaseHolder.getInstance(app).getOpenHelper().getReadableDatabase().getVersion());
        assertEquals(3, version);
    }
}
