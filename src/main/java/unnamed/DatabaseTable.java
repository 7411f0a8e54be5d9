package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A database file holding one table whose rows are read into and written from items of type T,
 * keyed by the integer column _id. Callers open it before use; database stays null until then.
 */
public abstract class DatabaseTable<T> extends SQLiteOpenHelper {
    public static final String COLUMN_ID = "_id";

    public SQLiteDatabase database;
    public final String tableName;

    protected DatabaseTable(Context context, String databaseName, int version, String tableName) {
        super(context, databaseName, null, version);
        this.tableName = tableName;
    }

    public final boolean isOpen() {
        return this.database != null && this.database.isOpen();
    }

    public final void open() {
        this.database = getWritableDatabase();
    }

    public final Cursor rawQuery(String sql) {
        return this.database.rawQuery(sql, null);
    }

    /**
     * Reads every row of the cursor and closes it. A null cursor gives an empty list.
     */
    public final List<T> readItems(Cursor cursor) {
        ArrayList<T> items = new ArrayList<>();
        if (cursor == null) {
            return items;
        }
        try {
            while (cursor.moveToNext()) {
                items.add(readItem(cursor));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /**
     * The row with this id, or null when there is none.
     */
    public final T queryById(int id) {
        List<T> items = readItems(this.database.query(this.tableName, null, COLUMN_ID + " = ?", new String[]{String.valueOf(id)}, null, null, null));
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * Writes the item over the row with its id and returns the number of rows changed.
     */
    public final int updateItem(T item) {
        ContentValues values = toContentValues(item);
        if (values == null) {
            return 0;
        }
        return this.database.update(this.tableName, values, COLUMN_ID + " = ?", new String[]{String.valueOf(idOf(item))});
    }

    protected abstract T readItem(Cursor cursor);

    /**
     * The columns of the item without its id, which the database assigns on insert.
     */
    public abstract ContentValues toContentValues(T item);

    protected abstract int idOf(T item);
}
