/*
 * Posts a ListenerCallback with code 2 to the owner's handler. Then, for any consent status other
 * than 2, it builds a consent form view from the resources held by the owner's form loader. The
 * built form is marked preloaded and handed to a FormCacheTask posted on the main-thread handler,
 * so caching runs on that thread.
 */
package unnamed;

import android.util.Log;

/**
 * Notifies the listener and then loads and caches a consent form where one may be needed.
 */
public final class ConsentFormLoadTask implements Runnable {

  public final ConsentManager owner;
  public final ConsentUpdateListener listener;
  public final ConsentRequestResult consentInfo;

  public ConsentFormLoadTask(
      ConsentManager owner,
      ConsentUpdateListener listener,
      ConsentRequestResult consentInfo) {
    this.owner = owner;
    this.listener = listener;
    this.consentInfo = consentInfo;
  }

  @Override
  public final void run() {
    owner.handler.post(new ListenerCallback(2, listener));
    if (consentInfo.status != 2) {
      ConsentFormLoader loader = owner.formLoader;
      ConsentFormResources resources = (ConsentFormResources) loader.formResources.get();
      // With no resources no form can be built, so the run ends after logging; the listener was
      // already notified above.
      if (resources == null) {
        Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
      } else {
        // The builder receives the resources before the component is taken from it, and the form
        // comes from the component's lazy form provider.
        FormBuilder builder = (FormBuilder) loader.builderProvider.get();
        builder.resources = resources;
        ConsentFormView form = (ConsentFormView) ((LazyProvider) new FormComponent(
            (ConsentComponent) builder.component, resources).formProvider).get();
        form.preloaded = true;
        MainThread.handler.post(new FormCacheTask(1, loader, form));
      }
    }
  }
}
