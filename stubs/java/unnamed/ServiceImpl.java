// Stand-in for the Google Mobile Ads SDK's offline-ping service: holds its scheduler, executor, helper and
// database helper.
package unnamed;

public class ServiceImpl {
    public final Object scheduler;
    public final ScheduledFactory executor;
    public final HelperInstance helper;
    public final DbHelper dbHelper;

    public ServiceImpl(Object scheduler, ScheduledFactory executor, HelperInstance helper, DbHelper dbHelper) {
        this.scheduler = scheduler;
        this.executor = executor;
        this.helper = helper;
        this.dbHelper = dbHelper;
    }
}
