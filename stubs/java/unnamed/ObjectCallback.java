// Stand-in for the Google Mobile Ads SDK's listener action under its second name.
package unnamed;

public interface ObjectCallback extends ListenerInvoker {
}
