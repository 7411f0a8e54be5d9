// Stand-in for the Google Mobile Ads SDK's dagger factory interface: a Provider3 under its second name (the
// callers store these factories in Provider3 fields).
package unnamed;

public interface Provider2 extends Provider3 {
}
