// Stand-in for the Google Mobile Ads SDK's mediation adapter listener type; callers cast it to the callback
// they need.
package unnamed;

public interface AdapterListener {
}
