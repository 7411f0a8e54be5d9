package unnamed;

/**
 * View model of MainFragment. It holds the activity's MainViewModel once MainFragment has set it
 * up, so the sort menu and the select-all button reach the list pages through it.
 */
public final class MainFragmentViewModel extends BaseTrack {
    public MainViewModel mainViewModel;
}
