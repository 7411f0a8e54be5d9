// Stand-in for the Google Mobile Ads SDK's database helper: context and database config.
package unnamed;

import android.content.Context;

public class DbHelper {
    public final Context context;
    public final DbConfig config;

    public DbHelper(Context context, DbConfig config) {
        this.context = context;
        this.config = config;
    }
}
