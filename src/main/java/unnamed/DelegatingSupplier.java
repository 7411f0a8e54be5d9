/*
 * Builds one of two signal objects from two sources fixed at construction. Selector 0 pairs a
 * session from the first source with a JSON object held by the second. Any other selector pairs a
 * context with version info.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcbt;

import org.json.JSONObject;

public final class DelegatingSupplier implements Provider2 {
    public final int selector;
    public final Provider3 firstSource;
    public final Provider3 secondSource;

    public DelegatingSupplier(final Provider2 provider2, final Provider2 provider3, final int selector) {
        this.selector = selector;
        firstSource = provider2;
        secondSource = provider3;
    }

    @Override
    public final Object get() {
        final int selector = this.selector;
        final Provider3 secondSource = this.secondSource;
        final Provider3 firstSource = this.firstSource;
        // Selector 0 builds JsonSessionSignals and every other value builds ContextVersionSignals,
        // so both sources must fit the casts of the chosen branch or get() throws
        // ClassCastException.
        switch (selector) {
            case 0: {
                final SessionManager session = ((SessionManagerProvider) firstSource).provide();
                // The JSON is read straight from the holder's source value rather than through a
                // provide call.
                final JSONObject json = (JSONObject) ((JsonHolderProvider) secondSource).source.value;
                Analytics.checkNotNull(json);
                return new JsonSessionSignals(session, json);
            }
            default:
                return new ContextVersionSignals(((ContextProvider) firstSource).provide(), (zzcbt) ((VersionInfoProvider) secondSource).provide());
        }
    }
}
