// Stand-in for the session type of a Google Mobile Ads SDK session factory; PdfViewUtils's factory
// never creates one, and no member of it is called.
package unnamed;

public interface SessionHandle {
}
