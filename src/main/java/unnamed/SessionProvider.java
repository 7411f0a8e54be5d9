/*
 * A provider that wraps each value from its delegate, cast to PlayerEvent, in a new
 * SessionWrapper, so every get returns a fresh wrapper.
 */
package unnamed;

public final class SessionProvider implements Provider2 {
   public final Provider3 delegate;

   @Override
   public final Object get() {
      return new SessionWrapper((PlayerEvent)this.delegate.get());
   }

   public SessionProvider(Provider2 delegate) {
      this.delegate = delegate;
   }
}
