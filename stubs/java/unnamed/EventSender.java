// Stand-in for the Firebase transport runtime's sender (its backends): sends an event to a
// destination, or throws when it can't.
package unnamed;

public interface EventSender {
    void send(Destination destination, OutgoingEvent event) throws Exception;
}
