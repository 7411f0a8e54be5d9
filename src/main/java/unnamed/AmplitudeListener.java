package unnamed;

/**
 * Receives one loudness value per measured block of a recording, with the recorded time (ms) it
 * belongs to.
 */
public interface AmplitudeListener {
    void onAmplitude(double amplitude, long timeMs);
}
