// Stand-in for the Google Mobile Ads SDK's context module: holds the context.
package unnamed;

public class ContextHolder {
    public final Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }
}
