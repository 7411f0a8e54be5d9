// Stand-in for an unidentified renamed library class; only its callback interface c is used (OwnerCallback).
package unnamed;

public class e71 {
    public interface c {
        void a(bp3 request);
    }
}
