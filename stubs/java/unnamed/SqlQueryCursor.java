// Stand-in for androidx.sqlite's framework program wrapper (FrameworkSQLiteProgram, renamed): binds
// a query's arguments onto a framework SQLiteProgram (QueryCursorFactory).
package unnamed;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

public final class SqlQueryCursor implements SupportSQLiteProgram {
    public final SQLiteProgram program;

    public SqlQueryCursor(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        program.clearBindings();
    }

    @Override
    public void close() {
        program.close();
    }
}
