// Stand-in for an unidentified renamed library class: the instance a ValueSupplier supplies; nothing of it is called.
package unnamed;

public class SharedComponent {
}
