/*
 * Returns the ApplicationInfo of the Context supplied by contextProvider on every b() call. The
 * result is passed through Analytics.checkNotNull before it is returned.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class ApplicationInfoProvider implements kx6 {
    public final vx6 contextProvider;

    public ApplicationInfoProvider(vx6 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final ApplicationInfo b() {
        ApplicationInfo applicationInfo = ((Context) this.contextProvider.b()).getApplicationInfo();
        Analytics.checkNotNull(applicationInfo);
        return applicationInfo;
    }
}
