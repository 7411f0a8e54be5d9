// Stand-in for an AndroidX core font-loading internal (package-private in androidx.core 1.6, TypefaceCompatApi29Impl)
// chosen by TypefaceCompatLoader on API 29 and later; it loads font files as TypefaceCompatImpl does.
package unnamed;

public class TypefaceCompatApi29Impl extends TypefaceCompatImpl {
}
