/*
 * Decode service callbacks that keep the shared DecodeServiceManager in step. A start sets the
 * decoding state to true. Success and failure move to the next queued item and then report
 * decoding as false. A finish first publishes the just-finished id as the current item and then
 * does the same.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DecodeCallbacks implements DecodeListener {
    @Override
    public final void onDecodeSuccess() {
        DecodeServiceManager.Singleton singleton = DecodeServiceManager.singleton;
        DecodeServiceManager.advanceQueue(singleton.getInstance());
        DecodeServiceManager manager = singleton.getInstance();
        manager.decodingState.setValue(Boolean.FALSE);
    }

    @Override
    public final void onDecodeStarted() {
        DecodeServiceManager manager = DecodeServiceManager.singleton.getInstance();
        manager.decodingState.setValue(Boolean.TRUE);
    }

    @Override
    public final void onDecodeFinished() {
        DecodeServiceManager.Singleton singleton = DecodeServiceManager.singleton;
        DecodeServiceManager manager = singleton.getInstance();
        // The id has to be read before advanceQueue, which resets currentDecodeId to -1.
        Long finishedId = singleton.getInstance().currentDecodeId;
        manager.currentItemId.setValue(finishedId);
        DecodeServiceManager.advanceQueue(singleton.getInstance());
        DecodeServiceManager next = singleton.getInstance();
        next.decodingState.setValue(Boolean.FALSE);
    }

    @Override
    public final void onDecodeFailed(Exception exception) {
        // A null exception is rejected before the queue is touched.
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        DecodeServiceManager.Singleton singleton = DecodeServiceManager.singleton;
        DecodeServiceManager.advanceQueue(singleton.getInstance());
        DecodeServiceManager manager = singleton.getInstance();
        manager.decodingState.setValue(Boolean.FALSE);
    }

}
