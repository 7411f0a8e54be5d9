// Stand-in for the User Messaging Platform's form error (consent SDK, not served): its message.
package unnamed;

public class FormLoadError {
    public final String error;

    public FormLoadError(String error) {
        this.error = error;
    }
}
