package unnamed;

public final class FilterMatcher implements FilterEngine.Check {
    public final FilterTarget target;

    public FilterMatcher(FilterTarget target) {
        this.target = target;
    }

    @Override
    public final int test(Object obj) {
        // 1 on match, 0 on no match, -1 when the rule cannot be evaluated.
        try {
            return ((FilterRule) obj).matches(this.target) ? 1 : 0;
        } catch (FilterEngine.MatchException unused) {
            return -1;
        }
    }
}
