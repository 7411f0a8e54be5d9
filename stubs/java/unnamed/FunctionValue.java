// Stand-in for a value of the Firebase Analytics (measurement) script runtime; UNDEFINED is the
// value of nothing.
package unnamed;

public interface FunctionValue {

    FunctionValue UNDEFINED = new FunctionValue() {
        @Override
        public String toString() {
            return "undefined";
        }
    };
}
