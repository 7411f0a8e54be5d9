// Stand-in for the event uploader type of a runtime service.
package unnamed;

public interface EventUploader {
}
