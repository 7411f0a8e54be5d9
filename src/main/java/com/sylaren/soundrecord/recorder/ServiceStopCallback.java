/*
 * Handles the two ways a recording run ends inside RecordService. On record end it stops the
 * repair writer, reports an error event for the format, bumps the retry count and resets the
 * recorder to IDLE. It then releases the wake lock, stops and unbinds the service, and starts
 * repair. On cancel it clears the custom name, hands finishing to a RecordFinishTask on a new
 * worker thread, and then runs the same service teardown.
 */
package com.sylaren.soundrecord.recorder;

import unnamed.Analytics;
import unnamed.RecordCallback;
import unnamed.RecordStorage;
import unnamed.RepairManager;
import unnamed.HandlerWorker;

public final class ServiceStopCallback implements RecordCallback {
    public final RecordService service;

    public ServiceStopCallback(RecordService service) {
        this.service = service;
    }

    @Override
    public void handleRecordEnd() {
        int index;
        RepairManager.Companion.getInstance().stopWriter(true);
        RecordConfig.AudioFormat2 format = RecordSettings.getInstance().getFormat();
        if (format == null) {
            index = -1;
        } else {
            // Ordinal plus one picks the event: 1 Wave, 2 M4a, 3 3gp, 4 MP3. A null format gives
            // -1, and any other index leaves the name empty, so nothing is reported.
            index = format.ordinal() + 1;
        }
        String event = "";
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    if (index == 4) {
                        event = "RecordStateMP3";
                    }
                } else {
                    event = "RecordState3gp";
                }
            } else {
                event = "RecordStateM4a";
            }
        } else {
            event = "RecordStateWave";
        }
        if (event.length() > 0) {
            Analytics.reportEvent(event, "RecordError");
            // Checked before incrementRetryCount below, so the retention event fires only while
            // the count is still 0 or 1.
            if (RecordSettings.getInstance().isWithinRetryLimit()) {
                Analytics.reportEvent("UserRetention", "RecordError");
            }
        }
        RecordSettings.getInstance().incrementRetryCount();
        RecordStorage.getInstance().customName = "";
        AudioRecorder recorder = AudioRecorder.getInstance();
        recorder.stopRecording();
        // The state is set directly, so observers must be notified explicitly.
        recorder.recordState = AudioRecorder.RecordState.IDLE;
        recorder.notifyStateChanged();
        RecordService service = this.service;
        RecordConfig config = RecordService.params;
        // Teardown order: release the wake lock, stop the service, then unbind through the
        // launcher, which unbinds only if still bound or a bind is pending.
        service.setWakeLockHeld(false);
        service.stopSelf();
        RecordServiceLauncher.holder.getInstance().stop(service);
        RepairManager.Companion.getInstance().startRepair(true);
    }

    @Override
    public void handleRecordCancel() {
        RecordStorage.getInstance().customName = "";
        AudioRecorder audioRecorder = AudioRecorder.getInstance();
        // Finishing runs on a new worker named after AudioRecorder rather than on the calling
        // thread; unlike handleRecordEnd, there is no analytics event and no change to the retry
        // count.
        HandlerWorker workThread = new HandlerWorker(AudioRecorder.class.getName());
        workThread.post(new RecordFinishTask(audioRecorder, workThread));
        RecordService service = this.service;
        RecordConfig config = RecordService.params;
        service.setWakeLockHeld(false);
        service.stopSelf();
        RecordServiceLauncher.holder.getInstance().stop(service);
    }
}
