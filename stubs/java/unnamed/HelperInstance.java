// Stand-in for the Google Mobile Ads SDK's helper type that ServiceImpl holds.
package unnamed;

public class HelperInstance {
}
