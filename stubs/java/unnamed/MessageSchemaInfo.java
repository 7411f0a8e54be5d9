// Stand-in for the protobuf-lite schema info that a Google Mobile Ads SDK message (l1) returns: its default
// instance, the encoded field info and the field objects, held as given.
package unnamed;

public final class MessageSchemaInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageSchemaInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
