// Stand-in for protobuf-lite's float-list interface (Internal.FloatList, in the copy bundled in
// Play services), which FloatArrayList implements; no members are called through it.
package unnamed;

public interface FloatListMarker {
}
