// Stand-in for the recorder type that RecordSession takes.
package unnamed;

public interface Recorder2 {
}
