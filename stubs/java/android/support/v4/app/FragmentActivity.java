// Stand-in for the support library's FragmentActivity (see Fragment.java here): only the type, so
// Glide 3.8's RequestManagerRetriever loads; no screen of this app is one.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
