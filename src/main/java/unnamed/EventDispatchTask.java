/*
 * Runnable that reports a named event to the player's analytics dispatcher under event id 1016.
 * The dispatcher is reached through the owner's listener, which must be a PlayerListenerAdapter or
 * the cast fails.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

public final class EventDispatchTask implements Runnable {
    public final RendererEventRelay owner;
    public final String eventName;

    public EventDispatchTask(RendererEventRelay owner, String eventName, long x, long y) {
      this.owner = owner;
      this.eventName = eventName;
    }

    @Override
    public final void run() {
      int platformVersion = Util.SDK_INT;
      AnalyticsDispatcher dispatcher = ((PlayerListenerAdapter) owner.listener).player.analyticsDispatcher;
      // One stamp is taken and passed both to send and into the payload, so both carry the same
      // event time.
      AnalyticsListener.EventTime stamp = dispatcher.currentEventStamp();
      dispatcher.send(stamp, 1016, new EventPayload(stamp, eventName));
    }
  }
