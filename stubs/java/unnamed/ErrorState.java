// Stand-in for an unidentified renamed library class: holds the error code it is built with (DefaultErrorState).
package unnamed;

public class ErrorState {
    public final int code;

    public ErrorState(int code) {
        this.code = code;
    }
}
