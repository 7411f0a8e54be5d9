/*
 * Maps AudioFile to and from rows of the records table; readItem, toContentValues and idOf are the
 * DatabaseTable hooks overridden here. onCreate builds the table. fromCursor reads a row by column
 * name, and toContentValues writes every column except the id. Amplitude arrays pass through
 * toBytes and toInts so they fit in a BLOB column.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The recordings database, records.db, with the single table records: one row per recording,
 * read into and written from AudioFile. added_recyle holds the time the file went to the recycle
 * bin and stays 0 or less otherwise. The shared instance is created by AdDispatcher.getRepository.
 */
public final class RecordingDatabase extends DatabaseTable<AudioFile> {
    public static final String DATABASE_NAME = "records.db";
    public static final int VERSION = 1;
    public static final String TABLE = "records";

    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_DURATION = "duration";
    public static final String COLUMN_CREATED = "created";
    public static final String COLUMN_MODIFIED = "modified";
    public static final String COLUMN_LAST_PLAYED = "last_played";
    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_FORMAT = "format";
    public static final String COLUMN_SIZE = "size";
    public static final String COLUMN_SAMPLE_RATE = "sample_rate";
    public static final String COLUMN_CHANNEL_COUNT = "channel_count";
    public static final String COLUMN_BITRATE = "bitrate";
    public static final String COLUMN_FAVORITE = "favorite";
    public static final String COLUMN_WAVEFORM_PROCESSED = "waveform_processed";
    public static final String COLUMN_AMPLITUDES = "amplitudes";
    public static final String COLUMN_TIME_MARKS = "time_marks";
    public static final String COLUMN_RECORD_TAG = "record_tag";
    public static final String COLUMN_HAVE_WATCH = "have_watch";
    public static final String COLUMN_BACKUP_ID = "backup_id";
    /**
     * On disk the column is spelled "added_recyle". Changing this value would point reads and
     * writes at a column that existing databases do not have.
     */
    public static final String COLUMN_RECYCLED = "added_recyle";

    /**
     * volatile makes an instance published by one thread visible to others.
     */
    public static volatile RecordingDatabase instance;

    public RecordingDatabase(Context context) {
        super(context, DATABASE_NAME, VERSION, TABLE);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // COLUMN_ID comes from DatabaseTable. As INTEGER PRIMARY KEY AUTOINCREMENT it makes SQLite
        // hand out ids that are not reused after rows are deleted. Flags are INTEGER columns
        // holding 1 or 0, since SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_NAME + " TEXT, "
                + COLUMN_DURATION + " INTEGER, "
                + COLUMN_CREATED + " INTEGER, "
                + COLUMN_MODIFIED + " INTEGER, "
                + COLUMN_LAST_PLAYED + " INTEGER, "
                + COLUMN_PATH + " TEXT, "
                + COLUMN_FORMAT + " TEXT, "
                + COLUMN_SIZE + " INTEGER, "
                + COLUMN_SAMPLE_RATE + " INTEGER, "
                + COLUMN_CHANNEL_COUNT + " INTEGER, "
                + COLUMN_BITRATE + " INTEGER, "
                + COLUMN_FAVORITE + " INTEGER, "
                + COLUMN_WAVEFORM_PROCESSED + " INTEGER, "
                + COLUMN_AMPLITUDES + " BLOB, "
                + COLUMN_TIME_MARKS + " TEXT, "
                + COLUMN_RECORD_TAG + " TEXT, "
                + COLUMN_HAVE_WATCH + " INTEGER, "
                + COLUMN_BACKUP_ID + " TEXT, "
                + COLUMN_RECYCLED + " INTEGER)");
    }

    /**
     * There is only the first version of the schema, so there is nothing to migrate.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The recording in the cursor's current row.
     */
    public static AudioFile fromCursor(Cursor cursor) {
        // getColumnIndexOrThrow turns a missing column into an IllegalArgumentException instead of
        // a -1 index. The arguments must stay in the order of AudioFile's constructor, and any
        // non-zero flag value reads as true.
        AudioFile audioFile = new AudioFile(
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_DURATION)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_MODIFIED)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_LAST_PLAYED)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PATH)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FORMAT)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_SIZE)),
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SAMPLE_RATE)),
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_CHANNEL_COUNT)),
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BITRATE)),
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_FAVORITE)) != 0,
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_WAVEFORM_PROCESSED)) != 0,
                toInts(cursor.getBlob(cursor.getColumnIndexOrThrow(COLUMN_AMPLITUDES))),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TIME_MARKS)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_RECORD_TAG)),
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_HAVE_WATCH)) != 0,
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BACKUP_ID)));
        // recycledAt is set after construction because the constructor has no parameter for it.
        audioFile.recycledAt = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_RECYCLED));
        return audioFile;
    }

    @Override
    protected final AudioFile readItem(Cursor cursor) {
        // Delegating to the static fromCursor lets other code read rows without an instance.
        return fromCursor(cursor);
    }

    /**
     * Every column but _id. Returns null for a null recording.
     */
    @Override
    public final ContentValues toContentValues(AudioFile audioFile) {
        if (audioFile == null) {
            return null;
        }
        // _id is left out, so an insert lets SQLite choose the id and an update never overwrites
        // it; idOf supplies the id separately.
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, audioFile.name);
        values.put(COLUMN_DURATION, audioFile.duration);
        values.put(COLUMN_CREATED, audioFile.createdAt);
        values.put(COLUMN_MODIFIED, audioFile.modifiedAt);
        values.put(COLUMN_LAST_PLAYED, audioFile.lastPlayedAt);
        values.put(COLUMN_PATH, audioFile.path);
        values.put(COLUMN_FORMAT, audioFile.format);
        values.put(COLUMN_SIZE, audioFile.size);
        values.put(COLUMN_SAMPLE_RATE, audioFile.sampleRate);
        values.put(COLUMN_CHANNEL_COUNT, audioFile.channelCount);
        values.put(COLUMN_BITRATE, audioFile.bitRate);
        values.put(COLUMN_FAVORITE, audioFile.favorite ? 1 : 0);
        values.put(COLUMN_WAVEFORM_PROCESSED, audioFile.waveformProcessed ? 1 : 0);
        // Null amplitudes are stored as SQL NULL, and toInts gives null back when the row is read.
        values.put(COLUMN_AMPLITUDES, toBytes(audioFile.amplitudes));
        values.put(COLUMN_TIME_MARKS, audioFile.timeMarks);
        values.put(COLUMN_RECORD_TAG, audioFile.recordTag);
        values.put(COLUMN_HAVE_WATCH, audioFile.haveWatch ? 1 : 0);
        values.put(COLUMN_BACKUP_ID, audioFile.backupId);
        values.put(COLUMN_RECYCLED, audioFile.recycledAt);
        return values;
    }

    @Override
    protected final int idOf(AudioFile audioFile) {
        return audioFile.id;
    }

    /**
     * Amplitudes are kept as 4-byte little-endian ints; null stays null.
     */
    private static byte[] toBytes(int[] ints) {
        if (ints == null) {
            return null;
        }
        // Four bytes per int, so {1, 256} becomes the eight bytes 01 00 00 00 00 01 00 00.
        ByteBuffer buffer = ByteBuffer.allocate(ints.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        // The IntBuffer view writes into the same backing array, so buffer.array() already holds
        // the ints. The view keeps the little-endian order set just before it was made.
        buffer.asIntBuffer().put(ints);
        return buffer.array();
    }

    private static int[] toInts(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Integer division drops a trailing partial int: 10 bytes give 2 ints, and the last 2
        // bytes are ignored.
        int[] ints = new int[bytes.length / 4];
        // The order must be set before asIntBuffer, because the view keeps the order in force when
        // it is made. Left at the default big-endian, it would read every stored value with its
        // bytes reversed.
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(ints);
        return ints;
    }
}
