// Stand-in for firebase-common's process-wide library version registrar
// (GlobalLibraryVersionRegistrar, renamed vl0; Firebase is not served): the shared instance b, made
// once by its first user, and the versions registered with it.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class vl0 {
    public static volatile vl0 b;

    public final Set<AbstractLibraryVersion> versions = new HashSet<>();
}
