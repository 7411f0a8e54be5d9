// Stand-in for an unidentified library class: an interface (renamed internal) that MediaUtils names
// among its types; no member of it is called or overridden here.
package unnamed;

public interface SimpleTask {
}
