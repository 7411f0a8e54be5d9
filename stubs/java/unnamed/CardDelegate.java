// Stand-in for androidx CardView's delegate interface (CardViewDelegate, package-private in
// cardview 1.0.0): what a CardView implementation reaches its card through.
package unnamed;

public interface CardDelegate {
}
