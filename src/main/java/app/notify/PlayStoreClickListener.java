package app.notify;

import android.content.Context;
import android.content.DialogInterface;

/**
 * "Yes" on FileOpener's no-PDF-viewer question: opens the store listing of a PDF viewer.
 */
public final class PlayStoreClickListener implements DialogInterface.OnClickListener {
    public static final String PDF_VIEWER_PACKAGE = "com.adobe.reader";

    public final Context context;

    public PlayStoreClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FileOpener.openPlayStoreListing(context, PDF_VIEWER_PACKAGE);
    }
}
