// Stand-in for the protobuf-lite message interface bundled in the Google Mobile Ads SDK, which l1 implements;
// nothing of it is called.
package unnamed;

public interface MessageContract {
}
