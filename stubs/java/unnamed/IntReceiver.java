// Stand-in for an unidentified renamed library class: receives the value IntTask passes.
package unnamed;

public interface IntReceiver {
    void receive(int value);
}
