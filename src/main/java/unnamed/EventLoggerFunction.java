/*
 * Script function registered as internal.eventLogger. It takes a key, a timestamp and an optional
 * parameter object, and resolves each argument through the call context. It then appends an
 * EventRecord to the sink's event list.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

/** Logs events to an {@link EventSink}. */
public final class EventLoggerFunction extends NativeFunction {
  public final ScriptEventSink eventSink;

  /**
   * Constructor.
   *
   * @param eventSink the EventSink to write events to.
   */
  public EventLoggerFunction(ScriptEventSink eventSink) {
    super("internal.eventLogger");
    this.eventSink = eventSink;
  }

  @Override
  public final FunctionValue call(FunctionContext context, List args) {

    // The argument count is checked against 3 before any argument is read.
    FunctionArgs.checkArgCount(name, 3, args);
    String key = context.resolve((FunctionValue) args.get(0)).asString();
    long timestamp = (long) FunctionArgs.toNumber(context.resolve((FunctionValue) args.get(1)).asNumber());
    FunctionValue eventParams = context.resolve((FunctionValue) args.get(2));
    // An argument that is not an object yields an empty parameter map instead of an error.
    HashMap paramMap =
        eventParams instanceof FunctionObject
            ? FunctionArgs.toMap((FunctionObject) eventParams)
            : new HashMap<>();
    ((List) eventSink.events).add(new EventRecord(key, timestamp, paramMap));
    // Always returns undefined; the record added to the sink is the only effect.
    return FunctionValue.UNDEFINED;
  }
}
