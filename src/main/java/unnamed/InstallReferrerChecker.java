/*
 * Decides whether the installed Play Store is new enough for Install Referrer by comparing its
 * versionCode with a fixed minimum. Any failure gives false after logging through the session
 * logger. That covers a null package manager wrapper and any exception while reading package info.
 */
package unnamed;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

public final class InstallReferrerChecker {

    @VisibleForTesting
    static final int NEEDED_GMSCORE_VERSION_FOR_IR = 80837300;
    /**
     * Session taken from the owner at construction; it supplies the context and the logger.
     */
    public final AppSession host;

    public InstallReferrerChecker(SessionOwner owner) {
        this.host = owner.session;
    }

    @VisibleForTesting
    public final boolean isPlayStoreCompatible() {
        int i;
        try {
            PackageManagerWrapper packageInfoSource = Wrappers.packageManager(this.host.context);
            if (packageInfoSource == null) {
                SessionLogger logger = this.host.logger;
                // Makes sure the logger is initialized before its error channel is written to.
                AppSession.ensureInitialized(logger);
                logger.errorChannel.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // If the Play Store package is not installed, the lookup throws and control lands in
            // the catch.
            i = packageInfoSource.getPackageInfo("com.android.vending", 128).versionCode;
        } catch (Exception e) {
            SessionLogger logger = this.host.logger;
            AppSession.ensureInitialized(logger);
            logger.errorChannel.logWithValue(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
        // The comparison is inclusive, so exactly the minimum version passes.
        return i >= NEEDED_GMSCORE_VERSION_FOR_IR;
    }
}
