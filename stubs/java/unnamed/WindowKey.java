// Stand-in for the firebase-encoders property type under which a field's number is kept.
package unnamed;

public interface WindowKey {

    int tag();
}
