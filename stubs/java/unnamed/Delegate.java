// Stand-in for an unidentified renamed library class; only its builder is created (BuilderHolder).
package unnamed;

public class Delegate {
    public static class DelegateBuilder {
        public DelegateBuilder() {
        }
    }
}
