// Stand-in for the Firebase transport runtime's destination of an event (the backend it goes to),
// named by the destination name it holds.
package unnamed;

public class Destination {
    public final String name;

    public Destination(String name) {
        this.name = name;
    }
}
