package unnamed;

/**
 * Instance StopDecodeReceiver holds while it stops decoding; it carries no state.
 */
public final class ServiceHelper {
}
