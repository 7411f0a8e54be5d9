// Stand-in for a Firebase Analytics (measurement) stored flag: its name and value (the default it
// was made with, since the flag store can't be reached from here).
package unnamed;

public final class StoredFlag {

    public final String name;
    private final Object value;

    public StoredFlag(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
