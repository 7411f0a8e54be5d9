package unnamed;

/**
 * Why a purchase flow did not go through: the billing response code (-1 for the app's own checks)
 * and its message.
 */
public final class BillingError {
    public final int code;
    public final String message;

    public BillingError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "BillingError(" + code + ", " + message + ")";
    }
}
