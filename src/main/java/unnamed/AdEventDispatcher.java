/*
 * Passes ad events to a set of listeners. Each callback wraps its event in an action object and
 * hands it to the inherited dispatch method of ListenerDispatcher, which is built over the given
 * set.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

import java.util.Set;

public final class AdEventDispatcher extends ListenerDispatcher implements AdEventListener {
    public AdEventDispatcher(Set set) {
        super(set);
    }

    @Override
    public final void dispatchPayload(AdPayload payload) {
        // The integer tags 1 and 2 go into the action constructors as they are. Completion needs
        // no payload, so it reuses one shared action instance.
        dispatch(new PayloadAction(1, payload));
    }

    @Override
    public final void dispatchError(zze adEvent) {
        dispatch(new ErrorAction(2, adEvent));
    }

    @Override
    public final void dispatchComplete() {
        dispatch(AdCompleteAction.INSTANCE);
    }
}
