// Stand-in for the Google Mobile Ads SDK's listener action under its third name.
package unnamed;

public interface ListenerAction extends ListenerInvoker {
}
