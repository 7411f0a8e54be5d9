// Stand-in for the Google Mobile Ads SDK's recorder type that RecordSession takes.
package unnamed;

public interface Recorder2 {
}
