// Stand-in for the Google Mobile Ads SDK's signal helper that DeviceSource takes; nothing of it is called.
package unnamed;

public class SignalHelper {
}
