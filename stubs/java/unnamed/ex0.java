// Stand-in for an unidentified renamed library class; only its event interface a is used: an event delivered to one listener (RecordWriteCallback).
package unnamed;

public class ex0 {
    public interface a {
        void a(Object listener);
    }
}
