package unnamed;

import com.sylaren.soundrecord.recorder.RecordConfig;

import java.io.File;

/**
 * A side writer kept next to a recording for its later repair (see RepairManager). It runs on
 * its own thread while running is set; outputFile is its marker file in the repair directory.
 */
public abstract class AudioSink extends Thread {
    /** The recording this writer belongs to. */
    public final File sourceFile;
    public final RecordConfig config;
    /** The marker file this writer produces; its path keys the repair entries. */
    public File outputFile;
    public volatile boolean running;
    public volatile boolean ready;
    public volatile boolean outputReady;

    public AudioSink(File sourceFile, RecordConfig config) {
        super("AudioSink");
        this.sourceFile = sourceFile;
        this.config = config;
    }

    /** The marker file, as Kotlin callers read it through {@code file}. */
    public File getFile() {
        return outputFile;
    }

    /** Called once for every block written to the recording. */
    public void write(byte[] data, int length, long timestamp) {
    }

    /** Ends the writer thread. */
    public void stopRecording() {
        running = false;
        interrupt();
    }
}
