// Stand-in for the builder of a Firebase Analytics (measurement) protocol message: it starts from
// the message type's default instance, and with no fields set it builds that instance.
package unnamed;

import com.google.android.gms.internal.measurement.f0;

public class ProtoBuilder {

    public final f0 defaultInstance;

    public ProtoBuilder(f0 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    public f0 build() {
        return defaultInstance;
    }
}
