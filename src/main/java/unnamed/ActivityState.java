package unnamed;

/**
 * The (stateless) view model of the audio source page.
 */
public class ActivityState extends BaseTrack {
}
