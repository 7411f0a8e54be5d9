/*
 * Cursor factory that lets a SupportSQLiteQuery bind its arguments to the native query just before
 * a plain SQLiteCursor is built over it. SqlDatabase.rawQuery passes an instance to
 * rawQueryWithFactory for each query.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {

    public final SupportSQLiteQuery query;

    /**
     * Each instance serves one query, since it holds the query whose arguments it binds.
     */
    public QueryCursorFactory(SupportSQLiteQuery query) {
        this.query = query;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
        // lets the query bind its arguments before the cursor is created
        this.query.bindTo(new SqlQueryCursor(sqliteQuery));
        // Driver, edit table and native query are passed through unchanged.
        return new SQLiteCursor(driver, editTable, sqliteQuery);
    }
}
