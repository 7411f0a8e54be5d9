// Stand-in for firebase-common's library version entry: a library's name and version.
package unnamed;

public abstract class AbstractLibraryVersion {

    public abstract String getLibraryName();

    public abstract String getVersion();
}
