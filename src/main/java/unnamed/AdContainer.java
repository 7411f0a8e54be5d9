/*
 * Holds one ad's view, signals, callback handler and size in final fields set once in the
 * constructor, whose parameter order differs from the field order; wrapTargets wraps a set in
 * AdTargets.
 */
package unnamed;

import android.view.View;

import java.util.Set;

public class AdContainer {
    public final View view;
    public final AdSignals signals;
    public final AdSizeSpec adSize;
    public final AdCallbackHandler helper;

    public AdContainer(View view, AdViewSignals adViewSignals, AdCallbackHandler adCallbackHandler, AdSizeSpec adSizeSpec) {
        this.view = view;
        this.signals = adViewSignals;
        this.helper = adCallbackHandler;
        this.adSize = adSizeSpec;
    }

    public AdTargets wrapTargets(Set set) {
        return new AdTargets(set);
    }
}
