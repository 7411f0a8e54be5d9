/*
 * Runs several content queries on a background thread and merges their results into one
 * MergeCursor for an androidx loader. loadInBackground calls queryAll with a cancellation signal
 * that cancelLoadInBackground can trigger, and registers a content observer so data changes force
 * a reload. The lifecycle callbacks pass results to setCursor, which keeps one current cursor,
 * delivers it while the loader is started and closes any cursor it replaces or that arrives after
 * reset.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContentResolverCompat;
import androidx.core.os.CancellationSignal;
import androidx.core.os.OperationCanceledException;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

public class MergeCursorLoader extends AsyncTaskLoader<Object> {
    public final List<QueryInfo> queries;
    public MergeCursor cursor;
    public CancellationSignal cancellationSignal;
    public final Loader<Object>.ForceLoadContentObserver observer;

    public MergeCursorLoader(Context context, ArrayList<QueryInfo> loaderArray) {
        super(context);
        // An empty query list is rejected up front; a null list fails with NullPointerException on
        // this call.
        if (loaderArray.isEmpty()) {
            throw new IllegalArgumentException("loaderInfo == null || loaderInfo.length <= 0");
        }

        this.queries = loaderArray;
        this.observer = new ForceLoadContentObserver();
    }

    @Override
    public final void cancelLoadInBackground() {
        // Locked together with loadInBackground so the signal is not replaced or cleared while it
        // is being cancelled.
        synchronized (this) {
            if (this.cancellationSignal != null) {
                this.cancellationSignal.cancel();
            }
        }
    }

    @Override
    public final Object loadInBackground() {
        CancellationSignal localCancellationSignal;
        synchronized (this) {
            // Checked under the lock before the signal exists, so a cancel that came before the
            // load throws OperationCanceledException instead of querying.
            if (isLoadInBackgroundCanceled()) {
                throw new OperationCanceledException();
            }

            this.cancellationSignal = new CancellationSignal();
            localCancellationSignal = this.cancellationSignal;
        }

        MergeCursor localCursor = null;

        try {
            localCursor = queryAll(getContext()
                    .getContentResolver(), localCancellationSignal);
            // Reading the count here makes the sub-cursors fetch their rows on the background
            // thread before the result is delivered.
            localCursor.getCount();
            localCursor.registerContentObserver(this.observer);
        } catch (Exception exception) {
            if (localCursor != null) {
                localCursor.close();
                localCursor = null;
            }
            exception.printStackTrace();
            Log.e("MergeCursorLoader", "loadInBackground occur exception", exception);
        } finally {
            // Cleared in finally so a later cancelLoadInBackground does not cancel a finished
            // query.
            synchronized (this) {
                this.cancellationSignal = null;
            }
        }
        return localCursor;
    }

    @Override
    public final void onCanceled(Object data) {
        // A result that arrives after cancellation is never delivered, so it is closed here to
        // avoid leaking it.
        MergeCursor cursor = (MergeCursor) data;
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    public final void onReset() {
        this.cancelLoad();
        if (this.cursor != null && !this.cursor.isClosed()) {
            this.cursor.close();
        }

        this.cursor = null;
    }

    @Override
    public final void deliverResult(Object result) {
        this.setCursor((MergeCursor) result);
    }

    @Override
    public final void onStopLoading() {
        this.cancelLoad();
    }

    @Override
    public final void onStartLoading() {
        if (this.cursor != null) {
            // Redelivers the cached cursor right away when the loader starts again.
            setCursor(this.cursor);
        }

        boolean isContentChanged = takeContentChanged();
        // A new load runs only if the observer flagged a change or nothing is cached yet.
        if (isContentChanged || this.cursor == null) {
            this.forceLoad();
        }
    }

    public final void setCursor(MergeCursor cursor) {
        // After reset nobody reads the cursor, so it is closed instead of stored.
        if (isReset()) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            Cursor oldCursor = this.cursor;
            this.cursor = cursor;
            if (isStarted()) {
                super.deliverResult(cursor);
            }

            // The old cursor is closed only after the new one is delivered, and never when the
            // same cursor is passed again, as onStartLoading does.
            if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed()) {
                oldCursor.close();
            }
        }

    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        writer.print(prefix);
        writer.print("mCursor=");
        writer.println(this.cursor);
    }

    public final MergeCursor queryAll(ContentResolver contentResolver, CancellationSignal cancellationSignal) {
        ArrayList<Cursor> cursorList = new ArrayList<>();

        for (QueryInfo info : this.queries) {
            Cursor cursor = null;

            try {
                cursor = ContentResolverCompat.query(contentResolver, info.uri, info.projection, info.selection, info.selectionArgs, info.sortOrder, cancellationSignal);
                cursorList.add(cursor);
            } catch (Throwable exception) {
                // A failed query is skipped so the remaining cursors are still merged.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // If every query fails the result is a MergeCursor with no rows, not null.
        return new MergeCursor(cursorList.toArray(new Cursor[0]));
    }
}
