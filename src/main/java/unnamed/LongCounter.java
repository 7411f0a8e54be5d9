/*
 * An Event holding a Long, which starts at -1 whichever constructor is used.
 */
package unnamed;

public final class LongCounter extends Event<Long> {
   public LongCounter(int unused) {
      super(-1L);
   }

   public LongCounter() {
      this(0);
   }
}
