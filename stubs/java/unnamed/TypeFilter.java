// Stand-in for an unidentified renamed library class (SupportedTypeFilter).
package unnamed;

public interface TypeFilter {
    boolean isSupportedType(int track);
}
