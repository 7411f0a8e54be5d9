// Stand-in for the builder of a Firebase Analytics (measurement) protocol message: it starts from
// the message type's default instance, and with no fields set it builds that instance; once a
// message is merged into it, it builds the last message merged.
package unnamed;

import com.google.android.gms.internal.measurement.f0;

public class ProtoBuilder {

    public final f0 defaultInstance;

    public ProtoBuilder(f0 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    public f0 merged;

    public ProtoBuilder mergeFrom(f0 message) {
        merged = message;
        return this;
    }

    public f0 build() {
        return merged != null ? merged : defaultInstance;
    }
}
