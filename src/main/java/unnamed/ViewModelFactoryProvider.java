/*
 * Factory whose createViewModel returns a new MediaPlayerImpl for the given Application on each
 * call.
 */
package unnamed;

import android.app.Application;

public final class ViewModelFactoryProvider extends PlayerFactory {
    @Override
    public final PlaybackEngine createViewModel(Application application) {
        return new MediaPlayerImpl(application);
    }
}
