// Stand-in for the Google Mobile Ads SDK's download-task listener: a(config) reports a finished ad config.
package unnamed;

public interface TaskListener {
    void a(SessionManager config);
}
