// Stand-in for an unidentified renamed library class (LookupResolver).
package unnamed;

public interface KeyResolver {
    ResolvedEntry resolve(int id, String key);
}
