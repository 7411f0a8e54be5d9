package unnamed;

/**
 * Reads and writes recording rows by id; RecordingDao is the implementation.
 */
public interface RecordingRepository {
    AudioFile getById(int id);

    boolean update(AudioFile audioFile);
}
