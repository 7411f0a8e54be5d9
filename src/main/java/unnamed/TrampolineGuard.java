package unnamed;

/**
 * Instance DecodeNotifyTrampoline holds while it stops decoding; it carries no state.
 */
public final class TrampolineGuard {
}
