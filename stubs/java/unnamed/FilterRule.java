// Stand-in for a Firebase Analytics (measurement) audience filter rule.
package unnamed;

public interface FilterRule {

    boolean matches(FilterTarget target) throws FilterEngine.MatchException;
}
