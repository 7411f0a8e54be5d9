package unnamed;

/**
 * Loader of a media file for the cutter. Only its listener type is referenced (by
 * com.sylaren.soundrecord.CutterListener, which implements it and adds nothing).
 */
public final class MediaFileLoader {

    /** Told about a media file load; declares no callbacks of its own. */
    public interface Listener {
    }

    private MediaFileLoader() {
    }
}
