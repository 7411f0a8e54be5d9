// Stand-in for protobuf-lite's message-or-builder type as the protobuf copies inside the bundled
// SDKs use it under this name (LazyValueHolder): it gives its type's default instance.
package unnamed;

public interface ProtoMessageOrBuilder {
    ProtoMessage getDefaultInstance();
}
