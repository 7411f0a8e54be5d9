// Stand-in for protobuf-lite's parse registers (ArrayDecoders.Registers, package-private) that
// MessageSchema.mergeFrom takes; nothing of it is called.
package unnamed;

public final class ParseState {
}
