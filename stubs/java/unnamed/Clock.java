// Stand-in for the Google Mobile Ads SDK's clock (held by RecordSession, DownloadTaskTracker and
// AppConfig): a() gives the current time in milliseconds.
package unnamed;

public interface Clock {
    long a();
}
