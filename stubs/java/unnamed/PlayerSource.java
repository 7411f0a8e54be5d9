// Stand-in for the Google Mobile Ads SDK's ad web bridge under the name PlayerReleaser takes.
package unnamed;

public class PlayerSource extends AdWebBridge {
}
