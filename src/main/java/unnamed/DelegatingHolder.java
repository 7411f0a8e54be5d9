package unnamed;

public final class DelegatingHolder extends HttpAssetsCacheCallbackStub {
	/**
	 * Set once in the constructor and never reassigned.
	 */
	public final DeferredResult result;

	public DelegatingHolder(DeferredResult result) {
		this.result = result;
	}
}
