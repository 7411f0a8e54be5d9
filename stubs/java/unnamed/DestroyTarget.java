// Stand-in for a Google Mobile Ads SDK object that PdfViewUtils.destroy destroys.
package unnamed;

public interface DestroyTarget {
    void destroy();
}
