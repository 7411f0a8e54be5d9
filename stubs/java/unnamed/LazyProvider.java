// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: provides a value on demand (ConsentFormLoadTask).
package unnamed;

public interface LazyProvider {
    Object get();
}
