/*
 * Encodes a LogRequest into an ObjectEncoderContext as four named fields. Each field is paired
 * with a descriptor built once in the static initializer. Each descriptor holds a name and an
 * unmodifiable map from WindowKey.class to an IntegerValueMapper carrying the field number. The
 * numbers run 1 through 4 in the order window, logSourceMetrics, globalMetrics, appNamespace, and
 * encode adds the fields in that same order.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class LogEventEncoder implements Encoder {
    /**
     * A shared instance; encode keeps no state between calls.
     */
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    public static final FieldDescriptor windowDescriptor;
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    public static final FieldDescriptor appNamespaceDescriptor;

    @Override
    public final void encode(Object o, Object obj) throws IOException {
        // Both arguments are cast unchecked, so any other types fail with ClassCastException.
        LogRequest logRequest = (LogRequest) o;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj;
        RequestMetadata requestMetadata = logRequest.window;
        objectEncoderContext.add(windowDescriptor, requestMetadata);
        objectEncoderContext.add(logSourceMetricsDescriptor, logRequest.logSourceMetrics);
        objectEncoderContext.add(globalMetricsDescriptor, logRequest.globalMetrics);
        objectEncoderContext.add(appNamespaceDescriptor, logRequest.appNamespace);
    }

    static {
        // Field number 1 is for window; the next three blocks repeat this pattern with 2, 3 and 4.
        IntegerValueMapper integerValueMapper = new IntegerValueMapper(1);
        HashMap hashMap = new HashMap();
        hashMap.put(WindowKey.class, integerValueMapper);
        // The map is copied before it is wrapped, so later changes to hashMap cannot reach the
        // descriptor.
        windowDescriptor = new FieldDescriptor("window", Collections.unmodifiableMap(new HashMap(hashMap)));
        integerValueMapper = new IntegerValueMapper(2);
        hashMap = new HashMap();
        hashMap.put(WindowKey.class, integerValueMapper);
        logSourceMetricsDescriptor = new FieldDescriptor("logSourceMetrics", Collections.unmodifiableMap(new HashMap(hashMap)));
        integerValueMapper = new IntegerValueMapper(3);
        hashMap = new HashMap();
        hashMap.put(WindowKey.class, integerValueMapper);
        globalMetricsDescriptor = new FieldDescriptor("globalMetrics", Collections.unmodifiableMap(new HashMap(hashMap)));
        integerValueMapper = new IntegerValueMapper(4);
        hashMap = new HashMap();
        hashMap.put(WindowKey.class, integerValueMapper);
        appNamespaceDescriptor = new FieldDescriptor("appNamespace", Collections.unmodifiableMap(new HashMap(hashMap)));
    }
}
