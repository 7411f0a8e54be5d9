// Stand-in for the Google Mobile Ads SDK's listener action: accept(listener) delivers one event to a listener.
package unnamed;

public interface ListenerInvoker {
    void accept(Object listener);
}
