// Stand-in for ContainerErrors.ContainerException, an exception type named only in the throws clauses of renamed ExoPlayer
// files (FlacExtractor). Nothing constructs it.
package unnamed;

import java.io.IOException;

public final class ContainerErrors {
    private ContainerErrors() {}

    public static class ContainerException extends IOException {
        public ContainerException(String message) {
            super(message);
        }
    }
}
