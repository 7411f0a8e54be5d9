package unnamed;

/**
 * Maps a timestamp to another timestamp.
 */
public interface TimeMapper {
    /**
     * Returns the timestamp that corresponds to sourceTime.
     */
    long mapTime(long sourceTime);
}
