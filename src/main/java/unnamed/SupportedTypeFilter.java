/*
 * Stateless filter, shared through INSTANCE, that accepts only types 0 and 1.
 */
package unnamed;

public final class SupportedTypeFilter implements TypeFilter {
    public static final SupportedTypeFilter INSTANCE = new SupportedTypeFilter();

    @Override
    public final boolean isSupportedType(int track) {
        return (track == 0 || track == 1);
    }
}
