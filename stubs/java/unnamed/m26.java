// Stand-in for an unidentified renamed library class: a task SerialExecutor queues and runs; it keeps the executor that queued it in a.
package unnamed;

import android.os.AsyncTask;

public abstract class m26 extends AsyncTask {
    public SerialExecutor a;
}
