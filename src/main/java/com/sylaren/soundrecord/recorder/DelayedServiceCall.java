/*
 * Runnable that, once run, has its RecordService refresh the notification, passing the timestamp
 * given at construction and the current toggle action from RecordService.getToggleAction().
 */
package com.sylaren.soundrecord.recorder;

public final class DelayedServiceCall implements Runnable {
    public final long timestamp;
    public final RecordService service;

    public DelayedServiceCall(RecordService service, long timestamp) {
        this.service = service;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        RecordService recordService = this.service;
        RecordConfig config = RecordService.params;
        String action = RecordService.getToggleAction();
        recordService.updateNotification(this.timestamp, action);
    }
}
