// Stand-in for the Google Mobile Ads SDK's event sink: takes events and turns one into its text.
package unnamed;

public interface EventSink2 {
    void enqueue(Event3 event);

    String serialize(Event3 event);
}
