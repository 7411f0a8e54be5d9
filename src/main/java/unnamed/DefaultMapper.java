/*
 * Shared mapper whose convert casts its input to ItemHolder and then always returns
 * ImmediateResult.EMPTY.
 */
package unnamed;

public final class DefaultMapper implements ExceptionMapper {

   public static final DefaultMapper instance = new DefaultMapper();

   @Override
   public final AsyncResult convert(Object input) {
      ItemHolder it = (ItemHolder)input;
      return ImmediateResult.EMPTY;
   }
}
