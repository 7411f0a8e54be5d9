// Stand-in for protobuf-lite's list interface (Internal.ProtobufList, in the copy bundled in Play
// services) as FloatArrayList implements it: a copy of the list with a given capacity.
package unnamed;

public interface MutableCopyList {
    MutableCopyList mutableCopyWithCapacity(int capacity);
}
