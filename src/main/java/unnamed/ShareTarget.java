package unnamed;

/**
 * An app the cut result can be shared to, by package name; "" stands for any app (the system
 * chooser).
 */
public final class ShareTarget {
    public final String packageName;

    public ShareTarget(String packageName) {
        this.packageName = packageName;
    }
}
