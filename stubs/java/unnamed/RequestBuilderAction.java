// Stand-in for the Google Mobile Ads SDK's request-builder action type: applyTo writes its part of the request
// into the request builder.
package unnamed;

public interface RequestBuilderAction {
    void applyTo(RequestBuilder builder);
}
