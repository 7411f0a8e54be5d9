/*
 * Dialog click listener that stores the clicked index in a shared AtomicInteger, so code holding
 * the same counter can read the last choice from any thread.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class SelectionListener implements DialogInterface.OnClickListener {
    public final AtomicInteger selectedIndex;

    public SelectionListener(AtomicInteger atomicInteger) {
        this.selectedIndex = atomicInteger;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.selectedIndex.set(i);
    }
}
