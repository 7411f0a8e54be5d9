// Stand-in for an obfuscated Play services base class: the settings a client is built with (ClientFactory); nothing of it is called.
package unnamed;

public class qn {
}
