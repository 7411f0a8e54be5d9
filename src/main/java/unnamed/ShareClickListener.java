/*
 * Handles a dialog click by opening the system chooser to share a fixed plain-text string through
 * ACTION_SEND. The button that was clicked is ignored, and the launch goes through
 * ShareUtils.startActivitySafely.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class ShareClickListener implements DialogInterface.OnClickListener
{
    public final Context owner;
    public final String shareText;

    @Override
    public final void onClick(DialogInterface dialogInterface, int v) {
        Context f2 = this.owner;
        // getClass() throws NullPointerException when owner is null, before any intent is built.
        f2.getClass();
        Intent chooserIntent = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", this.shareText), "Share via");
        ShareUtils.startActivitySafely(f2, chooserIntent);
    }


    public ShareClickListener(Context owner, String shareText)
    {
        super();
        this.owner = owner;
        this.shareText = shareText;
    }
}
