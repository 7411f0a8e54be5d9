// Stand-in for the Google Mobile Ads SDK's signal builder: build collects the signal of every source of the
// set into the JSON object (as "signal<i>"), giving a future of it.
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SignalBuilder {
    public final Context context;
    public final Object executorService;
    public final SourceSet sources;
    public final LoggerProvider logger;
    public final SignalSink sink;

    public SignalBuilder(Context context, Object executorService, SourceSet sources, LoggerProvider logger, SignalSink sink) {
        this.context = context;
        this.executorService = executorService;
        this.sources = sources;
        this.logger = logger;
        this.sink = sink;
    }

    public AsyncResult build(JSONObject json) {
        List<ListenableFuture<?>> signals = new ArrayList<>();
        for (Object source : sources.sources) {
            if (source instanceof ConfigTaskSource) {
                signals.add(((ConfigTaskSource) source).createTask());
            }
        }
        SettableTask<JSONObject> result = new SettableTask<>();
        Futures.whenAllComplete(signals).run(() -> {
            try {
                for (int i = 0; i < signals.size(); i++) {
                    try {
                        json.put("signal" + i, String.valueOf(Futures.getDone(signals.get(i))));
                    } catch (Exception ignored) {
                        // a failed source adds nothing
                    }
                }
                result.set(json);
            } catch (Throwable t) {
                result.setException(t);
            }
        }, MoreExecutors.directExecutor());
        return result;
    }

    /** The signals of this builder as a task source built on extras. */
    public TaskSource create(Bundle extras) {
        return new Signals(this, extras);
    }

    /** The signals of a builder with the extras they are built on. */
    public static class Signals extends TaskSource {
        public final SignalBuilder builder;
        public final Bundle extras;

        public Signals(SignalBuilder builder, Bundle extras) {
            this.builder = builder;
            this.extras = extras;
        }
    }
}
