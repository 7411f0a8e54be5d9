// Stand-in for the Google Mobile Ads SDK's full-screen callback binder that RemoteAdAdapter hands to the
// remote side.
package unnamed;

public class CallbackStub extends BinderBase {
    public CallbackStub() {
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }
}
