// Stand-in for the Google Mobile Ads SDK's request-builder action type; its applyTo takes the request builder,
// which is not part of this stand-in.
package unnamed;

public interface RequestBuilderAction {
}
