// Stand-in for the Google Mobile Ads SDK's provider of ad signals: holds and provides them.
package unnamed;

public class SignalsProviderHolder implements Provider3 {
    public final AdSignals signals;

    public SignalsProviderHolder(AdSignals signals) {
        this.signals = signals;
    }

    public AdSignals provideSignals() {
        return signals;
    }

    @Override
    public Object get() {
        return signals;
    }
}
