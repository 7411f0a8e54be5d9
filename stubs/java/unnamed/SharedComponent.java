// Stand-in for a renamed Google Mobile Ads SDK class: the instance a ValueSupplier supplies;
// nothing of it is called.
package unnamed;

public class SharedComponent {
}
