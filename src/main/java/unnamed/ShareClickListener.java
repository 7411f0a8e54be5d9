package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

public final class ShareClickListener implements DialogInterface.OnClickListener
{
    public final f23 owner;
    public final String shareText;

    @Override
    public final void onClick(DialogInterface dialogInterface, int v) {
        f23 f2 = this.owner;
        // Fails fast with a NullPointerException when owner is null.
        f2.getClass();
        bk7 instance = AppGlobals.A.c;
        // The dialog button index is ignored. Every click opens a fresh chooser for the same text.
        Intent chooserIntent = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", this.shareText), "Share via");
        bk7.o(f2.a, chooserIntent);
    }


    public ShareClickListener(f23 owner, String shareText)
    {
        super();
        this.owner = owner;
        this.shareText = shareText;
    }
}
