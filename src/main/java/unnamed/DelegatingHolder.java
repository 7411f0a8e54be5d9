/*
 * Wraps a SettableResult in an HttpAssetsCacheCallbackStub subclass and adds no behavior.
 */
package unnamed;

public final class DelegatingHolder extends HttpAssetsCacheCallbackStub {
	public final SettableResult result;

	public DelegatingHolder(SettableResult result) {
		this.result = result;
	}
}
