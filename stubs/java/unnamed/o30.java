// Stand-in for firebase-common's component dependency failure (the base of l30).
package unnamed;

public class o30 extends RuntimeException {

    public o30(String message) {
        super(message);
    }
}
