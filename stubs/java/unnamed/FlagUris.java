// Stand-in for the address of the Firebase Analytics (measurement) flag store. The store is served
// by Play services and can't be reached from here, so flags keep their defaults (see FlagFactory).
package unnamed;

import android.net.Uri;

public final class FlagUris {

    private static final Uri CONTENT_URI = new Uri.Builder().scheme("content").authority("measurement.flags").build();

    private FlagUris() {
    }

    public static Uri getContentUri() {
        return CONTENT_URI;
    }

    public static Uri contentUri() {
        return getContentUri();
    }
}
