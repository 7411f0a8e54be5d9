/*
 * Provider whose kind, fixed at construction, decides what get builds on each call, with nothing
 * cached between calls. Kind 0 returns an empty set when the third provider yields null JSON.
 * Otherwise it returns a one-element set holding a SettingsEntry built from the first provider's
 * AppSettings and a default config value. Any other kind builds a new SignalProvider from the
 * first provider's Context and the second provider's SignalSource. It also uses the config taken
 * from the third provider, which must itself be a ConfigProvider.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcbt;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

public final class ProviderFactory2 implements Provider2 {
    public final int kind;

    public final Provider3 first;
    public final Provider3 second;
    public final Provider3 third;

    public ProviderFactory2(Provider3 p1, Provider2 p2, Provider3 p3, int kind) {
        this.kind = kind;
        first = p1;
        second = p2;
        third = p3;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Provider3 third = this.third;
        Provider3 first = this.first;
        switch (kind) {
            case 0: {
                AppSettings settings = (AppSettings) first.get();
                ConfigValue defaultValue = ConfigDefaults.DEFAULT_VALUE;
                Analytics.checkNotNull(defaultValue);
                Set<?> set;
                if ((JSONObject) third.get() == null) {
                    set = Collections.emptySet();
                } else {
                    set = Collections.singleton(new SettingsEntry(settings, defaultValue));
                }
                Analytics.checkNotNull(set);
                return set;
            }
            default: {
                Context context = (Context) first.get();
                SignalSource signalSource = (SignalSource) second.get();
                ConfigProvider configProvider = (ConfigProvider) third;
                zzcbt config = configProvider.getConfig();
                return new SignalProvider(context, signalSource, config);
            }
        }
    }
}
