package unnamed;

/**
 * A backup file found on Google Drive: its Drive file id and its file name. The list marks the
 * recording with the same file name as backed up (ListViewModel.attachExtras).
 */
public final class ExtraItem {
    public final String id;
    public final String name;

    public ExtraItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
