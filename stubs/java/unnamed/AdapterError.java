// Stand-in for the Google Mobile Ads SDK's adapter error (code 3: no adapter could take the config).
package unnamed;

public class AdapterError extends AdRequestError {
    public AdapterError(int code) {
        super(code);
    }
}
