// Stand-in for the Google Mobile Ads SDK's marker interface of its message builders; nothing of it is called.
package unnamed;

public interface AdOptionsFactory {
}
