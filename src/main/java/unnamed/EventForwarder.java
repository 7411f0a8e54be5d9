/*
 * Listens to measurement events and forwards each event whose name is in the owner's eventNames
 * set to the owner's callback, with code 2.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;

/**
 * Forwards events whose names are registered in the owner to its callback.
 */
public final class EventForwarder implements MeasurementEvents.Listener {
  public final ForwardingConfig owner;

  public EventForwarder(ForwardingConfig owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(long time, Bundle args, String origin, String name) {
    ForwardingConfig config = owner;
    // Unregistered names return at once, and nothing is dispatched.
    if (!config.eventNames.contains(name)) {
      return;
    }
    Bundle forwarded = new Bundle();
    HashSet reservedNames = EventNameSets.reservedNames;
    // The name goes through the DataEntry source and target name tables. When translate yields
    // null, the original name is sent instead, so an unmapped event "x" is forwarded as "x".
    String mappedName = NameMapping.translate(name, DataEntry.sourceNames, DataEntry.targetNames);
    forwarded.putString("events", mappedName != null ? mappedName : name);
    ((EventCallback) config.callback).dispatch(2, forwarded);
  }
}
