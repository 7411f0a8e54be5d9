/*
 * Enumerates three states, suspended, undecided and resumed, with no fields or behaviour attached.
 */
package unnamed;

public enum CoroutineState {
   COROUTINE_SUSPENDED,
   UNDECIDED,
   RESUMED
}
