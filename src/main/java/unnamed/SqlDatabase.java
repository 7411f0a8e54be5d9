/*
 * Adapter that routes a SupportSQLite-style API onto an Android SQLiteDatabase. Transactions,
 * exec, close and path calls go straight through. Queries run through rawQueryWithFactory with a
 * QueryCursorFactory, which lets the SupportSQLiteQuery bind its own arguments.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class SqlDatabase implements SqlDatabaseApi {

    public final SQLiteDatabase database;

    /**
     * Selection args passed to SQLite are always empty, because the query binds its arguments
     * through the cursor factory.
     */
    public static final String[] EMPTY_ARGS = new String[0];

    public SqlDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Platform contract: call setTransactionSuccessful before endTransaction, or the transaction's
     * changes are rolled back.
     */
    public final void beginTransaction() {
        this.database.beginTransaction();
    }

    public final void endTransaction() {
        this.database.endTransaction();
    }

    public final void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    public final Cursor query(String sql) {
        // The query is built with null bind arguments, so the SQL must not contain placeholders.
        return rawQuery(new SimpleSQLiteQuery(sql, null));
    }

    @Override
    public final void close() {
        this.database.close();
    }

    public final void execSql(String sql) {
        this.database.execSQL(sql);
    }

    public final String getPath() {
        return this.database.getPath();
    }

    public final Cursor rawQuery(SupportSQLiteQuery sqlQuery) {
        // A null edit table is passed, so the cursor is tied to no table for updates.
        return this.database.rawQueryWithFactory(new QueryCursorFactory(sqlQuery), sqlQuery.getSql(), EMPTY_ARGS, null);
    }
}
