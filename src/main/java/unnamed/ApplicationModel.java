/*
 * Holds the application details of a crash report session as an immutable value with getters for
 * each field. Equality and hashing use the same seven values, so equal objects get equal hashes.
 * equals accepts any CrashReport.Session.Application implementation by reading it through its
 * getters, not only instances of this class. The organization is never set by the constructor and
 * stays null.
 */
package unnamed;

public final class ApplicationModel extends CrashReport.Session.Application {
    public final String developmentPlatform;
    public final String developmentPlatformVersion;
    public final String displayVersion;
    public final String identifier;
    public final String installationUuid;
    /**
     * Always null, so equals matches only applications whose getOrganization also returns null,
     * and hashCode adds 0 for this field.
     */
    public final Organization organization = null;
    public final String version;

    @Override
    public String toString() {
        // Builds "Application{identifier=..., version=..., ...}" field by field; a null field is
        // appended as "null", and Texts.concat adds the last value and the closing brace.
        StringBuilder sb = new StringBuilder("Application{identifier=");
        sb.append(this.identifier);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", displayVersion=");
        sb.append(this.displayVersion);
        sb.append(", organization=");
        sb.append(this.organization);
        sb.append(", installationUuid=");
        sb.append(this.installationUuid);
        sb.append(", developmentPlatform=");
        sb.append(this.developmentPlatform);
        sb.append(", developmentPlatformVersion=");
        return Texts.concat(sb, this.developmentPlatformVersion, "}");
    }

    /**
     * identifier and version must be non-null because equals and hashCode call methods on them
     * directly; the other four strings may be null.
     */
    public ApplicationModel(String identifier, String version, String displayVersion, String installationUuid, String developmentPlatform, String developmentPlatformVersion) {
        this.identifier = identifier;
        this.version = version;
        this.displayVersion = displayVersion;
        this.installationUuid = installationUuid;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
    }

    @Override
    public final String getDevelopmentPlatform() {
        return this.developmentPlatform;
    }

    @Override
    public final String getDevelopmentPlatformVersion() {
        return this.developmentPlatformVersion;
    }

    @Override
    public final String getDisplayVersion() {
        return this.displayVersion;
    }

    @Override
    public final String getIdentifier() {
        return this.identifier;
    }

    @Override
    public final String getInstallationUuid() {
        return this.installationUuid;
    }

    @Override
    public final boolean equals(Object obj) {
        Organization ownOrganization;
        String ownDisplayVersion;
        String ownInstallationUuid;
        String ownPlatform;
        if (obj == this) {
            return true;
        }
        // Any implementation of the Application type can compare equal, not just ApplicationModel,
        // since every comparison below goes through the other object's getters.
        if (!(obj instanceof CrashReport.Session.Application)) {
            return false;
        }
        CrashReport.Session.Application other = (CrashReport.Session.Application) obj;
        // identifier and version are compared without null checks; each optional field counts as
        // equal when both sides are null or when equals holds, and the first mismatch ends the
        // chain with false.
        if (this.identifier.equals(other.getIdentifier()) && this.version.equals(other.getVersion()) && ((ownDisplayVersion = this.displayVersion) != null ? ownDisplayVersion.equals(other.getDisplayVersion()) : other.getDisplayVersion() == null) && ((ownOrganization = this.organization) != null ? ownOrganization.equals(other.getOrganization()) : other.getOrganization() == null) && ((ownInstallationUuid = this.installationUuid) != null ? ownInstallationUuid.equals(other.getInstallationUuid()) : other.getInstallationUuid() == null) && ((ownPlatform = this.developmentPlatform) != null ? ownPlatform.equals(other.getDevelopmentPlatform()) : other.getDevelopmentPlatform() == null)) {
            // The last field is checked on its own: when it matches, true is returned, and any
            // failed check falls through to false.
            String ownPlatformVersion = this.developmentPlatformVersion;
            if (ownPlatformVersion == null) {
                if (other.getDevelopmentPlatformVersion() == null) {
                    return true;
                }
            } else if (ownPlatformVersion.equals(other.getDevelopmentPlatformVersion())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Organization getOrganization() {
        return this.organization;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is XORed in and the running value is multiplied by 1000003 before the
        // next one; null fields add 0. For example, an identifier hash of 97 gives 97 ^ 1000003 =
        // 999970, which is then multiplied by 1000003 with int overflow wrapping.
        int hashCode = (((this.identifier.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003;
        String ownDisplayVersion = this.displayVersion;
        int i = 0;
        int hashCode2 = (hashCode ^ (ownDisplayVersion == null ? 0 : ownDisplayVersion.hashCode())) * 1000003;
        Organization ownOrganization = this.organization;
        int hashCode3 = (hashCode2 ^ (ownOrganization == null ? 0 : ownOrganization.hashCode())) * 1000003;
        String ownInstallationUuid = this.installationUuid;
        int hashCode4 = (hashCode3 ^ (ownInstallationUuid == null ? 0 : ownInstallationUuid.hashCode())) * 1000003;
        String ownPlatform = this.developmentPlatform;
        int hashCode5 = (hashCode4 ^ (ownPlatform == null ? 0 : ownPlatform.hashCode())) * 1000003;
        String ownPlatformVersion = this.developmentPlatformVersion;
        if (ownPlatformVersion != null) {
            i = ownPlatformVersion.hashCode();
        }
        // The last field is XORed in without a following multiplication.
        return hashCode5 ^ i;
    }
}
