/*
 * Builds a new RecordSession on each get call from the recorder given by recorderProvider, the
 * shared MainHandler handler and the Clock returned by handlerProvider. The handler is checked for
 * null before the session is built.
 */
package unnamed;

import android.os.Handler;

public final class SessionFactory2 implements Provider3 {
   public final Provider2 recorderProvider;
   public final Provider2 handlerProvider;

   public SessionFactory2(Provider2 recorderProvider, Provider2 handlerProvider) {
      this.recorderProvider = recorderProvider;
      this.handlerProvider = handlerProvider;
   }

   @Override
   public final Object get() {
      Recorder2 recorder = (Recorder2) this.recorderProvider.get();
      Handler handler = MainHandler.handler;
      MediaUtils.checkNotNullProvides(handler);
      Clock clock = (Clock) this.handlerProvider.get();
      return new RecordSession(recorder, handler, clock);
   }
}
