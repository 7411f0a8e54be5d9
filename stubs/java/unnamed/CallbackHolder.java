// Stand-in for an unidentified renamed library class (NestedStateCallback's callback); nothing of it is called.
package unnamed;

public class CallbackHolder {
}
