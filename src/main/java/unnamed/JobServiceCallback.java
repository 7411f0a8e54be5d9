/*
 * Callbacks for a job service: handling an intent, starting with job parameters, and deciding
 * whether the job with a given id should stop.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceCallback {
     void onIntent(Intent intent);

     void onStart(JobParameters params);

     boolean shouldStop(int id);
}
