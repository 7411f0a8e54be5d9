/*
 * Coroutine body that fills RecordSettings.encoderConfig from the recordings repository when it is
 * still null, using a stored row id. The lookup runs directly inside invokeSuspend with no
 * suspension point, so it runs to the end on whatever dispatcher launched it.
 */
package unnamed;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Restores the last saved recording (RecordSettings.encoderConfig) after a restart, from the row
 * id stored under "x86pos0js7", so the Record tab's result panel can act on it.
 */
public final class SaveCoroutine extends SuspendLambdaBase implements Function2<Object, Object, Object> {

    public SaveCoroutine(Continuation<?> continuation) {
        super(continuation);
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new SaveCoroutine(continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh instance and starts it with Unit as the resume value.
        return ((SaveCoroutine) (Continuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        RecordSettings settings = RecordSettings.getInstance();
        // A config that is already set is left alone, so later runs do nothing.
        if (settings.encoderConfig == null) {
            Integer id = Checks2.getInt(-1, "x86pos0js7");
            // A null or negative id means no row is looked up; getById can still return null and
            // leave the field null.
            if (id != null && id >= 0) {
                settings.encoderConfig = App.injector.getRepository().getById(id);
            }
        }
        return Unit.INSTANCE;
    }
}
