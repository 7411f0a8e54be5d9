// Stand-in for the Google Mobile Ads SDK's result handler: handle runs it.
package unnamed;

public interface ResultHandler {
    void handle();
}
