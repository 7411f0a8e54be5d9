// Stand-in for the Firebase transport runtime's dispatch callback: told when an event was handed on
// (failure null) or could not be (the failure).
package unnamed;

public interface DispatchCallback {
    void onDispatched(Exception failure);
}
