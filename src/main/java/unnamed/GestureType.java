/*
 * Lists the gesture kinds NONE, SHAKE and FLICK.
 */
package unnamed;

public enum GestureType {
    NONE,
    SHAKE,
    FLICK;

    GestureType() {
    }
}
