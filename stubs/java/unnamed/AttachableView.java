// Stand-in for a Google Mobile Ads SDK view interface (renamed internal) that PdfViewUtils
// implements without supporting it: attaches to a target.
package unnamed;

public interface AttachableView {
    void attach(SessionTarget target);
}
