package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylaren.soundrecord.base.App;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The recordings table as the app's App reaches it: a row carries its time marks and stored
 * preference to the list, and a name with a quote in it is deleted without breaking the SQL.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingDaoTest {

    @Test
    public void marksPreferencesAndQuotedNamesGoThroughTheDao() throws Exception {
        ListTestSupport.resetDatabase();
        RecordingDao dao = App.injector.getRepository();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Record's 001.m4a");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        String path = file.getAbsolutePath();
        AudioFile row = dao.createFromFile(path);
        assertTrue(row.id > 0);
        row.timeMarks = "1000,3000,";
        assertTrue(dao.update(row));
        dao.savePreference(path, "[{\"time\":1000}]");

        assertArrayEquals(new long[]{1000, 3000}, dao.getById(row.id).toListItem().timeMarks);
        assertEquals("[{\"time\":1000}]", dao.readPreference(path));
        RecycleBinManager.updateRecordPath(path, path + ".moved");
        assertEquals("", dao.readPreference(path));
        assertEquals("[{\"time\":1000}]", dao.readPreference(path + ".moved"));

        assertEquals(1, dao.deleteByPath(path));
        assertNull(dao.findByPath(path));
        assertNull(dao.getById(row.id));
    }
}
