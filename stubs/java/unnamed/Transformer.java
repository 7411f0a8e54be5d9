// Stand-in for a function interface (the Google Mobile Ads SDK's, and the datatransport Transformer that
// JsonBytesFactory implements): apply turns its input into a result.
package unnamed;

public interface Transformer {
    Object apply(Object input);
}
