// Stand-in for a Google Mobile Ads SDK callback (renamed internal) that PdfViewUtils implements:
// destroys the object it is given.
package unnamed;

public interface Destroyable {
    void destroy(Object obj);
}
