/*
 * Download listener for the disclaimer web view that passes only PDF downloads, with their URL and
 * user agent, to FileOpener.downloadAndOpenPdf. Any other MIME type, including a null one, is
 * ignored.
 */
package app.disclaimer;

import android.webkit.DownloadListener;

import app.notify.FileOpener;

import com.brabetix.streaming.moremenu.disclaimer.view.DisclaimerActivity;

public final class DisclaimerDownloadListener implements DownloadListener {
    public final DisclaimerActivity activity;

    public DisclaimerDownloadListener(DisclaimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if (!"application/pdf".equals(mimeType)) return;
        FileOpener.downloadAndOpenPdf(activity, url, userAgent);
    }
}
