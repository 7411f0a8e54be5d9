// Stand-in for a Google Mobile Ads SDK trace resource (renamed internal; play-services-ads is not
// served): started, given its type and label, collecting what is added to it, closed, and released
// when its ad ends. DeliverResultTask also uses one as a message builder: prepared, given a payload,
// and built into the message to dispatch (the payload).
package unnamed;

public interface Closeable2 {
    void start();

    void setType(int type);

    void setLabel(String label);

    void add(Object entry);

    void close();

    void release();

    void prepare();

    void setPayload(Object payload);

    Object build();
}
