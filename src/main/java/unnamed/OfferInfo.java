package unnamed;

/**
 * What BillingWrapper.extractOfferInfo finds in a subscription's offers: the recurring pricing
 * phase, the free-trial phase and the trial length in days (null phases and 0 days when absent).
 */
public final class OfferInfo {
    public final rf1.b recurringPhase;
    public final rf1.b freeTrialPhase;
    public final int freeTrialDays;

    public OfferInfo(int freeTrialDays) {
        this(null, null, freeTrialDays);
    }

    public OfferInfo(rf1.b recurringPhase, rf1.b freeTrialPhase, int freeTrialDays) {
        this.recurringPhase = recurringPhase;
        this.freeTrialPhase = freeTrialPhase;
        this.freeTrialDays = freeTrialDays;
    }
}
