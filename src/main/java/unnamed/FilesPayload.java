/*
 * Immutable payload pairing a list of file entries with an optional orgId, with value equality
 * against any Report.Payload.
 */
package unnamed;

public final class FilesPayload extends Report.Payload {
    public final ReadOnlyList<Report.Payload.Entry> files;
    public final String orgId;

    public FilesPayload(ReadOnlyList files, String orgId) {
        this.files = files;
        this.orgId = orgId;
    }

    @Override
    public final String toString() {
        return Texts.concat(new StringBuilder("FilesPayload{files=").append(this.files).append(", orgId="), this.orgId, "}");
    }

    // Not meant to be called; always fails.
    public FilesPayload() {
        throw null;
    }

    @Override
    public final ReadOnlyList<Report.Payload.Entry> getFiles() {
        return this.files;
    }

    @Override
    public final String getOrgId() {
        return this.orgId;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        if (other == this) {
            return true;
        }
        // Comparison goes through the other payload's getters, so any Report.Payload
        // implementation with equal files and orgId equals this one; two null orgIds also match.
        if (other instanceof Report.Payload) {
            Report.Payload payload = (Report.Payload) other;
            if (this.files.equals(payload.getFiles())) {
                String ownOrgId = this.orgId;
                String otherOrgId = payload.getOrgId();
                if (ownOrgId == null) {
                    if (otherOrgId == null) {
                        result = true;
                    }
                } else if (ownOrgId.equals(otherOrgId)) {
                    result = true;
                }
            }
            return result;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the files hash with the constant 1000003 before XOR-ing in the orgId hash, which
        // is 0 for null, so payloads that are equal by equals hash alike.
        int hashCode = (this.files.hashCode() ^ 1000003) * 1000003;
        String ownOrgId = this.orgId;
        return hashCode ^ (ownOrgId == null ? 0 : ownOrgId.hashCode());
    }
}
