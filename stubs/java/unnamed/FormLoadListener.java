// Stand-in for the User Messaging Platform's form load failure listener (consent SDK, not served)
// that AppHelpers implements.
package unnamed;

public interface FormLoadListener {
    void onFormLoadFailed(FormLoadError formError);
}
