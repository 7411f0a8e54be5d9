// Stand-in for the Firebase value that ComponentRegistrar's task listener stores (renamed mk1;
// Firebase is not served): holds the token string it was made with.
package unnamed;

public class mk1 {
    public final String value;

    public mk1(String value) {
        this.value = value;
    }
}
