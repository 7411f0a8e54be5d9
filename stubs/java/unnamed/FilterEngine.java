// Stand-in for the Firebase Analytics (measurement) audience filter engine: the check it runs on
// each rule and the failure a rule raises when it can't be evaluated.
package unnamed;

public final class FilterEngine {

    private FilterEngine() {
    }

    /** 1 when the rule matches, 0 when it doesn't, -1 when it can't be evaluated. */
    public interface Check {
        int test(Object rule);
    }

    public static class MatchException extends Exception {
    }
}
