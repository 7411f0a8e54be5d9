/*
 * Follows the Kotlin suspend-lambda shape. create makes a fresh task bound to the new
 * continuation, invoke creates one and runs it straight away, and invokeSuspend does the single
 * step of work without suspending.
 */
package unnamed;

import com.sylaren.soundrecord.player.MediaPlayerController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body run on the main dispatcher before a recording starts: pauses the open player
 * if it plays.
 */
public final class PlayerTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final MediaPlayerController player;

    public PlayerTask(MediaPlayerController player, Continuation<?> continuation) {
        super(continuation);
        this.player = player;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each run gets its own instance, and all of them share the same captured player.
        return (Continuation) new PlayerTask(player, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((PlayerTask) (Continuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows a failed result before any work is done.
        ResultUtils.throwOnFailure(result);
        new PausePlayerRunnable(player).run();
        return Unit.INSTANCE;
    }
}
