package unnamed;

/**
 * Returns a new DefaultInstance on every call; nothing is cached.
 */
public final class DefaultProvider implements Provider2 {
    @Override
    public final Object create() {
        return new DefaultInstance();
    }
}
