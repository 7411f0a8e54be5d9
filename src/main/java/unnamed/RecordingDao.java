/*
 * Repository over the recordings table. Each method opens the database if needed, then inserts,
 * looks up, updates or deletes AudioFile rows by id or by file path. getInstance keeps one lazily
 * created instance, and later calls ignore their arguments. Path lookups double single quotes
 * before building the WHERE text. Failures mostly end in null, -1 or false rather than exceptions.
 * Small preference helpers store strings under a fixed key prefix through Checks2.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.recorder.RecordSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class RecordingDao implements RecordingRepository {
    public static volatile RecordingDao instance;
    public final RecordingDatabase dbHelper;

    public RecordingDao(RecordingDatabase recordingDatabase, RecordStorage recordStorage) {
        this.dbHelper = recordingDatabase;
    }

    public static RecordingDao getInstance(RecordingDatabase recordingDatabase, RecordStorage recordStorage) {
        // The volatile field lets the unlocked first check see a fully built instance. The second
        // check inside the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (RecordingDao.class) {
                if (instance == null) {
                    instance = new RecordingDao(recordingDatabase, recordStorage);
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new row for the file at str and inserts it. The name is the file name without its
     * extension, and the row takes the file's modification time, the current time, and the current
     * RecordSettings format, sample rate, max count and bitrate. It also gets an empty int array
     * sized from the pixel scale times 1.5; a scale of 400 gives 600 elements. A null or empty
     * path, or any throwable, yields null.
     */
    public final AudioFile createFromFile(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        try {
            File file = new File(str);
            // Read for its side effect only; the value is not used.
            App app = App.instance;
            return insert(new AudioFile(-1, FileUtils.getNameWithoutExtension(file.getName()), 0L, file.lastModified(), new Date().getTime(), Long.MAX_VALUE, str, RecordSettings.getInstance().getFormat().label, 0L, RecordSettings.getInstance().getSampleRate(), RecordSettings.getInstance().getMaxCount(), RecordSettings.getInstance().getBitrate(), false, false, new int[(int) (App.ServiceLocator.getPixelScale() * 1.5F)], "", "", false, ""));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    public final int deleteByPath(String str) {
        DatabaseTable table = this.dbHelper;
        if (!table.isOpen()) {
            table.open();
        }
        // Example: a path O'Neil becomes O''Neil, which SQL reads back as one quote.
        if (str != null && str.contains("'")) {
            str = str.replace("'", "''");
        }
        try {
            SQLiteDatabase database = table.database;
            String where = "path = '" + str + "'";
            // Returns the number of rows removed, or -1 if delete throws.
            return database.delete(table.tableName, where, null);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public final AudioFile findByPath(String str) {
        DatabaseTable table = this.dbHelper;
        if (!table.isOpen()) {
            table.open();
        }
        // Unlike deleteByPath, a null str throws here.
        if (str.contains("'")) {
            str = str.replace("'", "''");
        }
        List results = null;
        try {
            String where = "path = '" + str + "'";
            results = table.readItems(table.rawQuery("SELECT * FROM " + table.tableName + " WHERE " + where));
        } catch (Throwable unused) {
        }
        // A failed query and no match both return null. When several rows match, the first one
        // read wins.
        if (results == null || results.isEmpty()) {
            return null;
        }
        return (AudioFile) results.get(0);
    }

    @Override
    public final AudioFile getById(int i) {
        DatabaseTable table = this.dbHelper;
        if (!table.isOpen()) {
            table.open();
        }
        // Returns the row whether or not its file still exists on disk.
        AudioFile audioFile = (AudioFile) table.queryById(i);
        if (audioFile == null) {
            return null;
        }
        ArrayList items = new ArrayList(1);
        items.add(audioFile);
        ArrayList missing = new ArrayList();
        for (int index = 0; index < items.size(); index++) {
            if (!new File(((AudioFile) items.get(index)).path).exists()) {
                missing.add((AudioFile) items.get(index));
            }
        }
        return audioFile;
    }

    public final AudioFile insert(AudioFile audioFile) {
        RecordingDatabase recordingDatabase = this.dbHelper;
        if (!recordingDatabase.isOpen()) {
            recordingDatabase.open();
        }
        try {
            ContentValues values = recordingDatabase.toContentValues(audioFile);
            if (values != null) {
                // The row id returned by insert is narrowed to int and read back, so the caller
                // gets the row as the table stores it.
                return (AudioFile) recordingDatabase.queryById((int) recordingDatabase.database.insert(recordingDatabase.tableName, null, values));
            }
            return null;
        } catch (Throwable throwable) {
            try {
                // Any throwable is reported to Crashlytics and null is returned. If reporting
                // itself fails, the error is printed instead.
                FirebaseCrashlytics crashReporter = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                if (crashReporter == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                crashReporter.recordException(throwable);
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public final boolean update(AudioFile audioFile) {
        DatabaseTable table = this.dbHelper;
        if (!table.isOpen()) {
            table.open();
        }
        // True only when at least one row was updated.
        return table.updateItem(audioFile) > 0;
    }

    /**
     * Copies only backupId from the list item onto the stored row. Returns false when no row has
     * that id.
     */
    public final boolean updateFromItem(ListItem listItem) {
        AudioFile audioFile = getById((int) listItem.itemId);
        if (audioFile == null) {
            return false;
        }
        audioFile.backupId = listItem.backupId;
        return update(audioFile);
    }

    public final String readPreference(String str) {
        String value = Checks2.getString("x86xos0js19" + str, "");
        // A missing value comes back as an empty string, never null.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public final void removePreference(String str) {
        Checks2.remove("x86xos0js19" + str);
    }

    public final void savePreference(String str, String value) {
        // Passes the value before the prefixed key.
        Checks2.putString(value, "x86xos0js19" + str);
    }
}
