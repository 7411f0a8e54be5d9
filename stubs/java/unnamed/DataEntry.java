// Stand-in for the Firebase Analytics connector's name table: sourceNames[i] is sent as
// targetNames[i]. No table is in this tree, so both start empty.
package unnamed;

public class DataEntry {

    public static final String[] sourceNames = new String[0];
    public static final String[] targetNames = new String[0];
}
