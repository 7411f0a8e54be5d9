// Stand-in for firebase-common's user-agent publisher (DefaultUserAgentPublisher, renamed x20;
// Firebase is not served): holds the library versions its factory found and the global registrar.
package unnamed;

import java.util.Set;

public class x20 {
    public final Set libraryVersions;
    public final vl0 registrar;

    public x20(Set libraryVersions, vl0 registrar) {
        this.libraryVersions = libraryVersions;
        this.registrar = registrar;
    }
}
