/*
 * Holds a message either as a parsed object or as serialized bytes. getValue serializes the held
 * message once and caches the bytes. setValue stores a message only when none is held yet. Both
 * methods use double-checked locking on volatile fields, so readers skip the lock once a value is
 * published.
 */
package unnamed;

public class LazyValueHolder {
  public volatile ProtoMessage valueHolder;
  
  public volatile Bytes cachedValue;
  
  public LazyValueHolder() {}
  
  public final Bytes getValue() {
    if (this.cachedValue != null)
      return this.cachedValue; 
    synchronized (this) {
      if (this.cachedValue != null)
        return this.cachedValue; 
      // With no message held, the cache becomes Bytes.EMPTY, so getValue never returns null.
      if (this.valueHolder == null) {
        this.cachedValue = Bytes.EMPTY;
      } else {
        this.cachedValue = this.valueHolder.toBytes();
      } 
      return this.cachedValue;
    } 
  }
  
  public final void setValue(ProtoMessage value) {
    if (this.valueHolder != null)
      return; 
    synchronized (this) {
      if (this.valueHolder != null)
        return; 
      try {
        if (false)
          throw (InvalidProtoException) null; 
        this.valueHolder = value;
        this.cachedValue = Bytes.EMPTY;
      } catch (InvalidProtoException exception) {
        this.valueHolder = value;
        this.cachedValue = Bytes.EMPTY;
      } 
    } 
  }
  
  @Override
  public final boolean equals(Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof LazyValueHolder))
      return false; 
    LazyValueHolder lazyValueHolder = (LazyValueHolder)obj;
    // When neither side holds a message, their bytes are compared. When both hold one, the
    // messages are compared.
    ProtoMessageOrBuilder mine = this.valueHolder, theirs = lazyValueHolder.valueHolder;
    if (mine == null && theirs == null)
      return getValue().equals(lazyValueHolder.getValue()); 
    if (mine != null && theirs != null)
      return mine.equals(theirs); 
    // When only one side holds a message, the other side is given that message type's default
    // instance through setValue before comparing. The other object is therefore changed by equals.
    if (mine != null) {
      lazyValueHolder.setValue(mine.getDefaultInstance());
      return mine.equals(lazyValueHolder.valueHolder);
    } 
    setValue(theirs.getDefaultInstance());
    return this.valueHolder.equals(theirs);
  }
  
  @Override
  public final int hashCode() {
    // Every instance hashes to 1, which keeps hashCode consistent with an equals that compares
    // across both representations.
    return 1;
  }
  static {
    ExtensionRegistry.getEmptyRegistry();
  }
}
