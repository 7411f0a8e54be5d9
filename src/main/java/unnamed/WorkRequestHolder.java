/*
 * Immutable pair of a tag string and the androidx work Data that goes with it.
 */
package unnamed;

public final class WorkRequestHolder {
    public final String tag;
    public final androidx.work.Data workData;

    public WorkRequestHolder(String tag, androidx.work.Data workData) {
        this.tag = tag;
        this.workData = workData;
    }
}
