/*
 * ErrorState subclass whose only constructor passes 0 to its superclass.
 */
package unnamed;

public class DefaultErrorState extends ErrorState {
    public DefaultErrorState() {
        super(0);
    }
}
