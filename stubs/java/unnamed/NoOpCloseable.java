// Stand-in for the Google Mobile Ads SDK's trace used when tracing is off: every trace call does
// nothing; only the payload is kept, so build() still gives the message to dispatch.
package unnamed;

public class NoOpCloseable implements Closeable2 {
    public Object payload;

    @Override
    public void start() {
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setLabel(String label) {
    }

    @Override
    public void add(Object entry) {
    }

    @Override
    public void close() {
    }

    @Override
    public void release() {
    }

    @Override
    public void prepare() {
    }

    @Override
    public void setPayload(Object payload) {
        this.payload = payload;
    }

    @Override
    public Object build() {
        return payload;
    }
}
