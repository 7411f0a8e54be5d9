/*
 * AutoValue type pairing a group of backend events with a byte payload.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SourceBundle {

  public abstract Iterable<BackendEvent> sources();

  public abstract byte[] data();
}
