/*
 * Operations on message objects of type T: parsing a byte range into a message, comparing,
 * validating, sizing, clearing, copying and creating instances.
 */
package unnamed;

public interface MessageSchema<T> {
   void mergeFrom(Object message, byte[] data, int offset, int limit, ParseState state);

   boolean equalsMessage(Object first, Object second);

   boolean isInitialized(Object message);

   int getSerializedSize(Object message);

   void clear(Object message);

   void copyMessage(Object target, Object source);

   Object newMessage();
}
