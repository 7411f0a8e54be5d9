// Stand-in for the support library's FragmentTransaction (see Fragment.java here): only the type,
// so Glide 3.8's RequestManagerRetriever loads.
package android.support.v4.app;

public abstract class FragmentTransaction {
}
