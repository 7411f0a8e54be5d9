package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * State of the Google Drive page (GoogleDriveActivity): whether loading its Drive data timed out,
 * and the account address being loaded ("" while a quota request runs).
 */
public final class GoogleDriveViewModel extends BaseTrack {
    private final DriveState driveState = new DriveState();

    public DriveState getDriveState() {
        return driveState;
    }

    public static final class DriveState {
        private final MutableLiveData<Boolean> timeoutLiveData = new MutableLiveData<>();
        private final MutableLiveData<String> emailLiveData = new MutableLiveData<>();

        public MutableLiveData<Boolean> getTimeoutLiveData() {
            return timeoutLiveData;
        }

        public MutableLiveData<String> getEmailLiveData() {
            return emailLiveData;
        }
    }
}
