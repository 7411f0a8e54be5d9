// Stand-in for an unidentified renamed library class (base of DefaultBase); nothing of it is called.
package unnamed;

public class BaseComponent {
}
