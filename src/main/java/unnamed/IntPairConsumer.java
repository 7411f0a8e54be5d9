/*
 * Consumer that writes its stored width and height to the ResponseWriter it is given.
 */
package unnamed;

public final class IntPairConsumer implements jm5 {
     public final int width;
     public final int height;

     public IntPairConsumer(int width, int height) {
          this.width = width;
          this.height = height;
     }

     @Override
     public final void accept(Object obj) {
          // The argument must be a ResponseWriter, or the cast fails.
          ResponseWriter responseWriter = (ResponseWriter) obj;
          int value = Constants.DEFAULT_VALUE;
          responseWriter.write(this.width, this.height);
     }
}
