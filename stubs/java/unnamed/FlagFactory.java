// Stand-in for the Firebase Analytics (measurement) flag factory: makes named boolean flags of the
// flag store at a content URI. The store can't be reached from here, so each flag holds its default.
package unnamed;

import android.net.Uri;

public final class FlagFactory {

    private final Uri uri;
    private final boolean firstOption;
    private final boolean secondOption;

    public FlagFactory(Uri uri, boolean firstOption, boolean secondOption) {
        this.uri = uri;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    public StoredFlag createFlag(String name, boolean defaultValue) {
        return new StoredFlag(name, defaultValue);
    }

    public StoredFlag createBoolean(String name, boolean defaultValue) {
        return createFlag(name, defaultValue);
    }
}
