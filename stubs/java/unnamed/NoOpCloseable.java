// Stand-in for the Google Mobile Ads SDK's trace used when tracing is off: every call does nothing.
package unnamed;

public class NoOpCloseable implements Closeable2 {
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
}
