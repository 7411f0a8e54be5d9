// Stand-in for Firebase's library-version component (firebase-common is not served): only the
// extractor interface that reads a version string from a context.
package com.google.firebase.platforminfo;

public final class LibraryVersionComponent {
    private LibraryVersionComponent() {
    }

    /** Reads one library's version (or similar string) from the given context. */
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
