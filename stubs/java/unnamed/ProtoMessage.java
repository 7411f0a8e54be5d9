// Stand-in for protobuf-lite's message type as the protobuf copies inside the bundled SDKs use it
// under this name (LazyValueHolder, LazyByteHolder, ProtoUtil, TinkKeyManager): its serialized
// form (as Bytes or as a ByteSequence) and size, its type's default instance and a builder.
package unnamed;

public interface ProtoMessage extends ProtoMessageOrBuilder {
    Bytes toBytes();

    ByteSequence toByteSequence();

    int getSerializedSize();

    ProtoBuilder toBuilder();
}
