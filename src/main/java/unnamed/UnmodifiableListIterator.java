/*
 * Abstract ListIterator whose add, set and remove each throw UnsupportedOperationException,
 * leaving traversal methods such as next and previous to subclasses.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class UnmodifiableListIterator implements ListIterator, Iterator {

  /** @throws UnsupportedOperationException always */
  @Deprecated
  public final void throwUnsupported() {
    throw new UnsupportedOperationException();
  }

  /** @throws UnsupportedOperationException always */
  @Override
  @Deprecated
  public final void add(Object e) {
    throw new UnsupportedOperationException();
  }

  /** @throws UnsupportedOperationException always */
  @Override
  public final void remove() {
    // Delegates to throwUnsupported, which always throws, so the throw null that follows is never
    // reached.
    throwUnsupported();
    throw null;
  }

  /** @throws UnsupportedOperationException always */
  @Override
  @Deprecated
  public final void set(Object e) {
    throw new UnsupportedOperationException();
  }
}
