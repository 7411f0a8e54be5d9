// Stand-in for a value of the Firebase Analytics (measurement) script runtime; UNDEFINED is the
// value of nothing. A value reads as its printed form as a string, and as NaN as a number unless it
// says otherwise.
package unnamed;

public interface FunctionValue {

    FunctionValue UNDEFINED = new FunctionValue() {
        @Override
        public String toString() {
            return "undefined";
        }
    };

    default String asString() {
        return toString();
    }

    default Double asNumber() {
        return Double.NaN;
    }
}
