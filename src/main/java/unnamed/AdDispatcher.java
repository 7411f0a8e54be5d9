/*
 * Acts as a multipurpose callback whose behaviour comes from an int kind and an untyped payload,
 * both set by one of three constructors. Each interface method casts payload to the type it needs,
 * so a caller must pair each kind and payload with the matching methods. The methods route ad
 * events to listeners or a writer, apply a message to a request builder, log analytics bundles,
 * release a resource on termination, and settle a result when a web view load ends. getRepository
 * builds the recording repository from a Context payload.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzs;

import kotlin.jvm.internal.Intrinsics;

public final class AdDispatcher implements EventNotifier
{
    /**
     * Selects the branch in dispatchEvent; the Context constructor sets 8 and the no-argument
     * constructor sets 2.
     */
    public final int kind;
    public Object payload;
    public AdDispatcher(Context context) {
        this.kind = 8;
        Intrinsics.checkNotNullParameter(context, "context");
        this.payload = context;
    }
    public AdDispatcher(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Payload must be a Context, or the cast throws ClassCastException. Combines the shared
     * database with the RecordStorage singleton through RecordingDao.getInstance.
     */
    public final RecordingDao getRepository() {
        Context context = (Context) payload;
        if (RecordingDatabase.instance == null) {
            // The second null check inside the class lock stops two threads that both saw null
            // from each building a database.
            synchronized (RecordingDatabase.class) {
                if (RecordingDatabase.instance == null) {
                    RecordingDatabase.instance = new RecordingDatabase(context);
                }
            }
        }
        RecordingDatabase recordingDatabase = RecordingDatabase.instance;
        Intrinsics.checkNotNullExpressionValue(recordingDatabase, "getInstance(context)");
        RecordStorage recordStorage = RecordStorage.getInstance();
        Intrinsics.checkNotNullExpressionValue(recordStorage, "getInstance(context)");
        RecordingDao audioDao= RecordingDao.getInstance(recordingDatabase, recordStorage);
        Intrinsics.checkNotNullExpressionValue(audioDao, "getInstance(\n           \u2026ileRepository()\n        )");
        return audioDao;
    }
    @Override
    public final void dispatchEvent(Object object) {
        // Only kinds 3 and 4 reach listeners. Every other kind, including 2 and 8, falls to
        // default, which expects an AdPayload payload and a ResponseWriter argument.
        switch (kind) {
            default:
                int i = Constants.DEFAULT_VALUE;
                ((ResponseWriter) object).write(((AdPayload) payload).content);
                return;
            case 3:
                zze zze = (zze) payload;
                ((AdErrorCodeListener) object).onError(zze.q);
                return;
            case 4:
                ((AdResponseListener) object).updateAdSize((zzs) payload);
                return;
        }

    }


    public AdDispatcher() {
        this.kind = 2;
    }

    @Override
    public final void applyAdBuilder(RequestBuilder requestBuilder) {
        AdBuilder adBuilder = (AdBuilder) ((com.google.android.gms.internal.ads.c0) requestBuilder.v_2).y().i();
        com.google.android.gms.internal.ads.p0 message = (com.google.android.gms.internal.ads.p0) this.payload;
        adBuilder.h();
        com.google.android.gms.internal.ads.a0.A((com.google.android.gms.internal.ads.a0) adBuilder.v_2, message);
        requestBuilder.apply(adBuilder);
    }


    @Override
    public final void logEvent(Bundle bundle) {
        ((AnalyticsLogger) payload).log("clx", "_ae", bundle);
    }



    @Override
    public final void onTerminated(Object ad) {
        ((Closeable2) payload).release();
    }

    @Override
    public final void onFailure(Throwable throwable) {
    }

    @Override
    public final void onWebViewError(String description, int errorCode, String failingUrl, boolean success) {
        // A successful load resolves the result with null. Otherwise the result fails with an
        // exception that carries the error code, description and URL.
        SettableResult successfulDeferred = (SettableResult) payload;
        if (success) {
            successfulDeferred.set(null);
            return;
        }
        successfulDeferred.setException(new Exception("Ad Web View failed to load. Error code: " + errorCode + ", Description: " + description + ", Failing URL: " + failingUrl));
    }

}
