// Stand-in for protobuf-lite's extension registry as LazyValueHolder loads it: the shared empty
// registry, which holds no extensions.
package unnamed;

public final class ExtensionRegistry {
    private static final ExtensionRegistry EMPTY = new ExtensionRegistry();

    private ExtensionRegistry() {
    }

    public static ExtensionRegistry getEmptyRegistry() {
        return EMPTY;
    }
}
