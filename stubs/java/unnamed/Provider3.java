// Stand-in for the dagger-style provider interface used inside the Google Mobile Ads SDK: get() provides a
// value; create() is the same call under the factory name, so an implementation overrides one of the two.
package unnamed;

public interface Provider3 {
    default Object get() {
        return create();
    }

    default Object create() {
        return get();
    }
}
