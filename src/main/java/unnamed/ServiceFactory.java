/*
 * Provider that builds a new AdQueryLogger on every get(), from the Context of the context
 * provider and the AdMeasurement from the settings provider.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements Provider2 {
     public final Provider3 setUpContext;
     public final Provider3 settings;

     public ServiceFactory(ContextProvider appProvider, Provider3 settings) {
          this.setUpContext = appProvider;
          this.settings = settings;
     }

     @Override
     public final Object get() {
          // The cast holds because the constructor only accepts a ContextProvider for this field.
          Context context = ((ContextProvider) this.setUpContext).getContext();
          return new AdQueryLogger(context, (AdMeasurement) this.settings.get());
     }
}
