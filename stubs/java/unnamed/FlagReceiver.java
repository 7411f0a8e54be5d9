// Stand-in for an unidentified renamed library class: receives the flag BooleanTask passes.
package unnamed;

public interface FlagReceiver {
    void receive(boolean flag);
}
