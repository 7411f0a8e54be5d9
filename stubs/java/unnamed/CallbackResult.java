// Stand-in for an unidentified renamed library class: the result LaCallbackAdapter accepts.
package unnamed;

public class CallbackResult {
}
