// Stand-in for the Google Mobile Ads SDK's function interface: apply turns its input into a result.
package unnamed;

public interface Transformer {
    Object apply(Object input);
}
