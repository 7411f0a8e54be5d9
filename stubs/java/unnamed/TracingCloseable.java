// Stand-in for the Google Mobile Ads SDK's request trace: records its ad kind, type, label, start
// time, entries and payload, and writes a line to the log when closed; prepare starts it and build
// gives the payload. The SDK's trace upload can't be had.
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TracingCloseable implements Closeable2 {
    public final Context context;
    public final int kind;
    public int type;
    public String label;
    public long startMillis = -1;
    public final List<Object> entries = new ArrayList<>();
    public boolean closed;
    public Object payload;

    public TracingCloseable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void start() {
        startMillis = SystemClock.elapsedRealtime();
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void add(Object entry) {
        entries.add(entry);
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        long elapsed = startMillis < 0 ? -1 : SystemClock.elapsedRealtime() - startMillis;
        Log.d("Ads", "Trace kind=" + kind + " type=" + type + " label=" + label + " entries=" + entries.size() + " ms=" + elapsed);
    }

    @Override
    public void release() {
        close();
    }

    @Override
    public void prepare() {
        start();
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
