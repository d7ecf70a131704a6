/*
 * Passes WebView downloads whose MIME type is exactly application/pdf to
 * FileOpener.downloadAndOpenPdf, along with the URL and user agent; downloads of any other type
 * are ignored.
 */
package app.settings;

import android.webkit.DownloadListener;

import app.notify.FileOpener;

public final class PdfDownloadListener implements DownloadListener {
    public final MoreMenuWebFragment owner;

    public PdfDownloadListener(MoreMenuWebFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if ("application/pdf".equals(mimeType)) {
            FileOpener.downloadAndOpenPdf(owner.getActivity(), url, userAgent);
        }
    }
}
