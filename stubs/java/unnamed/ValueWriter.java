// Stand-in for an unidentified renamed library class (BundleValueWriter).
package unnamed;

public interface ValueWriter {
    void write(Object obj);
}
