// Stand-in for what a Google Mobile Ads SDK view attaches to; PdfViewUtils never attaches, and no
// member of it is called.
package unnamed;

public interface SessionTarget {
}
