// Stand-in for an unidentified renamed library class (KeyCodeMapper).
package unnamed;

public interface KeyCodeMapping {
    boolean hasMapping(int keyCode);
}
