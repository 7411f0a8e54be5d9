// Stand-in for an unidentified renamed library class: the database interface SqlDatabase implements.
package unnamed;

public interface SqlDatabaseApi {
    void close();
}
