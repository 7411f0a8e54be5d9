// Stand-in for the Google Mobile Ads SDK's lite-SDK info under the name AdSdkVersionProvider casts to.
package unnamed;

public interface LiteSdkInfo extends LiteSdkInfoBinder {
}
