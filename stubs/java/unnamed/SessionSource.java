// Stand-in for a Google Mobile Ads SDK session factory (renamed internal) that PdfViewUtils
// implements without supporting it: creates sessions and resets.
package unnamed;

public interface SessionSource {
    SessionHandle createSession(int width, int height);

    void reset();
}
