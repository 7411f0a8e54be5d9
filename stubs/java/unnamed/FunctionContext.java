// Stand-in for the scope that Firebase Analytics (measurement) script functions are called in.
package unnamed;

public class FunctionContext {
}
