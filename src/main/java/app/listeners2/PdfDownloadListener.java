/*
 * WebView download hook that acts only when the MIME type is exactly application/pdf, passing the
 * URL and user agent to FileOpener to fetch and open the file; other types are ignored.
 */
package app.listeners2;

import android.webkit.DownloadListener;

import app.notify.FileOpener;
import com.brabetix.streaming.MainActivity;

public final class PdfDownloadListener implements DownloadListener {
    public final MainActivity activity;

    public PdfDownloadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.EMPTY_CODE;
        if ("application/pdf".equals(str4)) {
            FileOpener.downloadAndOpenPdf(mainActivity, str, str2);
        }
    }
}
