// Stand-in for androidx.sqlite's database interface (SupportSQLiteDatabase, renamed) that
// SqlDatabase implements.
package unnamed;

public interface SqlDatabaseApi {
    void close();
}
