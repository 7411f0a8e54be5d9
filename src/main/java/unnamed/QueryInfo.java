package unnamed;

import android.net.Uri;

/** One content query of a MergeCursorLoader; the rows come in the provider's order (no sort order). */
public final class QueryInfo {
    public final Uri uri;
    public final String[] projection;
    public final String selection;
    public final String[] selectionArgs;
    public final String sortOrder;

    public QueryInfo(Uri uri, String[] projection, String selection, String[] selectionArgs) {
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = null;
    }
}
