// Stand-in for an unidentified renamed library class (LaCallbackAdapter's target); nothing of it is called.
package unnamed;

public class CallbackTarget {
}
