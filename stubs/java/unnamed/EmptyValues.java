// Stand-in for the immediate future of the Guava copy inside the Google Mobile Ads SDK
// (Futures.immediateFuture): already completed with its value; NULL is the one for null.
package unnamed;

public class EmptyValues extends BaseFuture<Object> {
    public static final EmptyValues NULL = new EmptyValues(null);

    public EmptyValues(Object value) {
        complete(value);
    }
}
