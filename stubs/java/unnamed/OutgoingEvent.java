// Stand-in for an event of the Firebase transport runtime on its way out: its payload.
package unnamed;

public class OutgoingEvent {
    public final byte[] payload;

    public OutgoingEvent(byte[] payload) {
        this.payload = payload;
    }
}
