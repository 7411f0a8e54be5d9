// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: a task that caches a loaded consent form in its loader (ConsentFormLoadTask).
package unnamed;

public final class FormCacheTask implements Runnable {
    public final int kind;
    public final ConsentFormLoader loader;
    public final ConsentFormView form;

    public FormCacheTask(int kind, ConsentFormLoader loader, ConsentFormView form) {
        this.kind = kind;
        this.loader = loader;
        this.form = form;
    }

    @Override
    public void run() {
        loader.cachedForm = form;
    }
}
