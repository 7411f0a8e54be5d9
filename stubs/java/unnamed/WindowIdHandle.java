// Stand-in for androidx.transition's window-id interface (renamed; WindowIdKey implements it).
package unnamed;

public interface WindowIdHandle {
}
