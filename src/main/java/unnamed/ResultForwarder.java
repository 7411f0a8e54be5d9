/*
 * A ListenerSet event that delivers the stored event time and two ints to each listener as
 * onDecoderCountersUpdated. ListenerSet calls invoke for each registered listener, which is cast
 * to AnalyticsListener.
 */
package unnamed;

import com.google.android.exoplayer2.util.ListenerSet;

public final class ResultForwarder implements ListenerSet.Event {
   public final AnalyticsListener.EventTime target;
   public final int firstValue;
   public final int secondValue;

   @Override
   public final void invoke(Object listener) {
      ((AnalyticsListener)listener).onDecoderCountersUpdated(this.target, this.firstValue, this.secondValue);
   }

   public ResultForwarder(AnalyticsListener.EventTime target, int firstValue, int secondValue) {
      this.target = target;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }
}
