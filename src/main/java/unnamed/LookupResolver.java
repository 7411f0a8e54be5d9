/*
 * Resolves a key by a plain map lookup; the id is ignored, and a key with no entry yields null.
 */
package unnamed;

import java.util.Map;

public final class LookupResolver implements KeyResolver {
  public final Map entries;

  public LookupResolver(Map map) {
    this.entries = map;
  }

  @Override
  public ResolvedEntry resolve(int id, String key) {
    return (ResolvedEntry) entries.get(key);
  }
}
