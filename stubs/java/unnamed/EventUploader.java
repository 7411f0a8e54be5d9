// Stand-in for the event uploader type of Firebase datatransport's runtime service (TransportRuntime).
package unnamed;

public interface EventUploader {
}
