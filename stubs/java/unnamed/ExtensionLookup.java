// Stand-in for protobuf-lite's extension registry as LazyByteHolder loads it under this name: the
// shared instance, which holds no extensions.
package unnamed;

public final class ExtensionLookup {
    public static final ExtensionLookup instance = new ExtensionLookup();

    private ExtensionLookup() {
    }
}
