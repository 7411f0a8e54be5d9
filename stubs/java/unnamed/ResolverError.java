// Stand-in for the Google Mobile Ads SDK's resolver error under the name ResolverChain uses.
package unnamed;

public class ResolverError extends AdRequestError {
    public ResolverError(int code) {
        super(code);
    }
}
