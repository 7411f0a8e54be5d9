// Stand-in for an AndroidX core font-loading internal (package-private in androidx.core 1.6, FontRequestWorker's
// waiting reply) as TypefaceCompatLoader queues it: passes the fetch result on to its dispatcher.
package unnamed;

public final class PendingFontCallback implements ResultConsumer<FontCache.TypefaceResult> {
    public final CallbackDispatcher dispatcher;

    public PendingFontCallback(CallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(FontCache.TypefaceResult result) {
        dispatcher.onResult(result);
    }
}
