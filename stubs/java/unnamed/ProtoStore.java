// Stand-in for the Firebase Analytics (measurement) store of a protocol message being built.
package unnamed;

public interface ProtoStore {
}
