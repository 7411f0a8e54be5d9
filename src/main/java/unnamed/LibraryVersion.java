/*
 * Value object naming a library and its version, both required non-null; equality and hashing use
 * both strings.
 */
package unnamed;

public final class LibraryVersion extends AbstractLibraryVersion {
    public final String libraryName;
    public final String version;

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final String toString() {
        return Texts.concat(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof AbstractLibraryVersion) {
            AbstractLibraryVersion otherVersion = (AbstractLibraryVersion) other;
            // Any AbstractLibraryVersion is compared through its getters, so equality does not
            // depend on the concrete class.
            if (this.libraryName.equals(otherVersion.getLibraryName()) && this.version.equals(otherVersion.getVersion())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is (libraryName hash ^ 1000003) * 1000003 XOR the version hash, matching equals
        // since both fields are compared there.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    public LibraryVersion(String libraryName, String version) {
        // libraryName is checked first, so when both arguments are null the exception names
        // libraryName.
        if (libraryName != null) {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
                return;
            }
            throw new NullPointerException("Null version");
        }
        throw new NullPointerException("Null libraryName");
    }
}
