package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Takes one recording through RecordingDao the way the app does: the recorder creates the row
 * from the new file, finds it again by path and writes the finished values, the recycle bin moves
 * the file and stamps added_recyle, the auto-delete query finds it there, and it is deleted.
 *
 * RecordingDao reaches App, RecordSettings and RecordStorage, which are not in the partial build
 * yet, so this test reaches the DAO by reflection and is skipped while the class is absent.
 * Application is the plain one until App compiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordingDaoTest {

    @Test
    public void recordingGoesThroughTheDao() throws Exception {
        Class<?> daoClass = loadClass("unnamed.RecordingDao");
        Assume.assumeTrue("RecordingDao is not in the partial build yet", daoClass != null);
        Class<?> databaseClass = Class.forName("unnamed.RecordingDatabase");
        Class<?> storageClass = Class.forName("unnamed.RecordStorage");

        Application context = RuntimeEnvironment.getApplication();
        Checks2.init(context);
        Object database = databaseClass.getConstructor(android.content.Context.class).newInstance(context);
        Constructor<?> daoConstructor = daoClass.getConstructor(databaseClass, storageClass);
        Object dao = daoConstructor.newInstance(database, null);

        // The recorder has just opened its output file.
        File recordings = new File(context.getFilesDir(), "Recordings");
        assertTrue(recordings.mkdirs() || recordings.isDirectory());
        File file = new File(recordings, "Record 001.m4a");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        String path = file.getAbsolutePath();

        Object created = call(dao, "createFromFile", path);
        assertNotNull(created);
        int id = (Integer) get(created, "id");
        assertTrue(id > 0);
        assertEquals(path, get(created, "path"));
        assertEquals(file.lastModified(), get(created, "createdAt"));
        assertTrue((Long) get(created, "recycledAt") <= 0);

        // The recorder finds the row by path when the recording finishes and stores what the file
        // turned out to be, as RecordFinishTask does.
        Object found = call(dao, "findByPath", path);
        assertNotNull(found);
        assertEquals(id, get(found, "id"));
        set(found, "duration", 5000L);
        set(found, "size", file.length());
        set(found, "sampleRate", 44100);
        set(found, "timeMarks", "1000,3000,");
        set(found, "recordTag", "Meeting");
        assertEquals(Boolean.TRUE, call(dao, "update", found));
        call(dao, "savePreference", path, "[{\"time\":1000}]");

        Object finished = call(dao, "getById", id);
        assertNotNull(finished);
        assertEquals(5000L, get(finished, "duration"));
        assertEquals(2048L, get(finished, "size"));
        assertEquals(44100, get(finished, "sampleRate"));
        assertEquals("1000,3000,", get(finished, "timeMarks"));
        assertEquals("Meeting", get(finished, "recordTag"));
        assertEquals("[{\"time\":1000}]", call(dao, "readPreference", path));

        // The list shows it with its time marks.
        Object listItem = call(finished, "toListItem");
        assertEquals(1, get(listItem, "type"));
        assertEquals(path, get(listItem, "path"));
        assertEquals(2, ((long[]) get(listItem, "timeMarks")).length);

        // The recycle bin moves the file and stamps the row with the time of the move.
        File recycleBin = new File(context.getFilesDir(), "recycleBin");
        assertTrue(recycleBin.mkdirs() || recycleBin.isDirectory());
        File recycled = new File(recycleBin, "Record's 001.m4a");
        assertTrue(file.renameTo(recycled));
        String recycledPath = recycled.getAbsolutePath();
        long movedAt = System.currentTimeMillis();
        Object moving = call(dao, "findByPath", path);
        set(moving, "path", recycledPath);
        set(moving, "recycledAt", movedAt);
        assertEquals(Boolean.TRUE, call(dao, "update", moving));
        assertNull(call(dao, "findByPath", path));
        assertEquals(id, get(call(dao, "findByPath", recycledPath), "id"));

        // The auto-delete scan of the recycle bin finds it through its query.
        Object table = get(dao, "dbHelper");
        Cursor cursor = (Cursor) call(table, "rawQuery", "SELECT * FROM records WHERE added_recyle > 0 ORDER BY added_recyle DESC");
        try {
            assertTrue(cursor.moveToFirst());
            Method fromCursor = databaseClass.getMethod("fromCursor", Cursor.class);
            Object inBin = fromCursor.invoke(null, cursor);
            assertEquals(recycledPath, get(inBin, "path"));
            assertEquals(movedAt, get(inBin, "recycledAt"));
            assertFalse(cursor.moveToNext());
        } finally {
            cursor.close();
        }

        // Deleting it for good removes the row; the quote in the name must not break the delete.
        assertEquals(1, call(dao, "deleteByPath", recycledPath));
        assertNull(call(dao, "findByPath", recycledPath));
        assertNull(call(dao, "getById", id));
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Calls the public method with this name and number of arguments. */
    private static Object call(Object target, String name, Object... args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length && !method.isBridge()) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name);
    }

    private static Object get(Object target, String field) throws Exception {
        return target.getClass().getField(field).get(target);
    }

    private static void set(Object target, String field, Object value) throws Exception {
        target.getClass().getField(field).set(target, value);
    }
}
