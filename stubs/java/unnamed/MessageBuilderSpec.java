// Stand-in for protobuf-lite's builder interface (bundled in Play Billing) that
// AbstractMessageBuilder implements. No members are called on it.
package unnamed;

public interface MessageBuilderSpec {
}
