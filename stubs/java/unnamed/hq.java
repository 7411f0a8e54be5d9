// Stand-in for an obfuscated Play services base class: the connection callbacks a client is built with (ClientFactory); nothing of it is called.
package unnamed;

public interface hq {
}
