package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Base of the app's view models. Its events ask the screen that owns it to show or hide its
 * loading view: BaseActivity and BaseViewModelFragment observe them.
 */
public class BaseTrack extends ViewModel {

    public final LoadingEvents events = new LoadingEvents();

    public static final class LoadingEvents {
        /**
         * Any value shows the loading view (BaseActivity.loadData, BaseViewModelFragment.loadData).
         */
        public final MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>();

        /**
         * Any value hides it again (BaseActivity.bindEvents,
         * BaseViewModelFragment.setupListeners).
         */
        public final MutableLiveData<Boolean> errorEvent = new MutableLiveData<>();
    }
}
