/*
 * Runnable whose kind selects one of three deferred actions: forwarding a request to a handler,
 * completing a remote service connection, or delivering an event to a listener. target and payload
 * are untyped and cast per kind, so whoever builds one must pair each kind with the matching
 * object types.
 */
package unnamed;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object payload;

   /**
    * Kind 0 shortcut: the holder is stored as payload and the request as target, the reverse of
    * the argument order.
    */
   public DispatchRunnable(InstanceHolder holder, Request request) {
      kind = 0;
      payload = holder;
      target = request;
   }

   public DispatchRunnable(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   private final void notifyListener() {
      // The listener is read and invoked under the holder's lock; a null listener means the event
      // is dropped.
      synchronized (((ListenerHolder)target).lock) {
         EventListener listener = ((ListenerHolder)target).listener;
         if (listener != null) {
            listener.onEvent((Event) payload);
            return;
         }
      }
   }

   @Override
   public final void run() {
      switch (kind) {
         case 0:
            InstanceHolder holder = (InstanceHolder) payload;
            Request request = (Request)target;
            HandlerHolder handlerHolder = holder.instance.handlerHolder;
            Handler handler = handlerHolder.handler;
            // With no handler available the request is dropped without any notice.
            if (handler != null) {
               handler.post(new HandlerPost(handlerHolder, request));
            }
            return;
         case 1:
            // The binding flag is cleared and the connection is set up while holding this holder's
            // monitor. If the owner already reports itself bound, the new remote is ignored after
            // the flag is cleared.
            synchronized ((ConnectionHolder) target)
            {
               ((ConnectionHolder) target).binding = false;
               if (!((ConnectionHolder) target).owner.isBound()) {
                  SessionLogger analytics = ((AppSession) ((ConnectionHolder) target).owner.session).logger;
                  AppSession.ensureInitialized(analytics);
                  analytics.infoChannel.log("Connected to remote service");
                  ServiceOwner serviceOwner = ((ConnectionHolder) target).owner;
                  RemoteService remote = (RemoteService) payload;
                  // The owner unbinds first, then stores the new remote, runs its connected
                  // callback and flushes pending work, in that order.
                  serviceOwner.unbindService();
                  Intrinsics.checkNotNull(remote);
                  serviceOwner.remote = remote;
                  serviceOwner.onServiceConnected();
                  serviceOwner.flushPending();
               }

               return;
            }
         default:
            notifyListener();
            return;
      }
   }
}
