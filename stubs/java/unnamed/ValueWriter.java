// Stand-in for a renamed Google Mobile Ads SDK signal interface (BundleValueWriter, which writes a
// signal into a Bundle).
package unnamed;

public interface ValueWriter {
    void write(Object obj);
}
