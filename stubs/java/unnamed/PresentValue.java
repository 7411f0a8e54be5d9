// Stand-in for the slot wrapper of Guava's collection futures (CollectionFuture.Present, private):
// one input's value, so a set slot can be told from an unset one even when the value is null.
package unnamed;

public final class PresentValue {
    public final Object value;

    public PresentValue(Object value) {
        this.value = value;
    }
}
