package unnamed;

/**
 * A finished Google Drive backup: the recording's id, the Drive file id it was stored under
 * (text) and the recording's path. The list puts text on the row as its backupId.
 */
public final class SearchResult {
    public final long recordId;
    public final String text;
    public final String path;

    public SearchResult(long recordId, String text, String path) {
        this.recordId = recordId;
        this.text = text;
        this.path = path;
    }
}
