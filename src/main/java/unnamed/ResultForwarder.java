package unnamed;

public final class ResultForwarder implements ListenerGroup.Callback {
   public final PlaybackEventListener.EventInfo target;
   public final int firstValue;
   public final int secondValue;

   /**
    * Runs once per listener; each must be a PlaybackEventListener, or the cast throws
    * ClassCastException.
    */
   @Override
   public final void accept(Object listener) {
      ((PlaybackEventListener)listener).onDecoderCountersUpdated(this.target, this.firstValue, this.secondValue);
   }

   public ResultForwarder(PlaybackEventListener.EventInfo target, int firstValue, int secondValue) {
      this.target = target;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }
}
