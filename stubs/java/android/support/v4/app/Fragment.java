// Stand-in for the support library's Fragment (com.android.support:support-fragment, served only
// as an AAR that Maven puts on no class path). Glide 3.8's RequestManagerRetriever names it (and
// FragmentActivity, FragmentManager, FragmentTransaction) for support-library screens; this app's
// screens are AndroidX ones, so Glide only needs the types to exist to load and takes its
// platform-Activity path.
package android.support.v4.app;

public class Fragment {
}
