/*
 * Listens for WebView downloads and forwards only those with exact mimetype "application/pdf" to
 * FileOpener for download and opening; other downloads are ignored.
 */
package webview;

import android.webkit.DownloadListener;

import app.notify.FileOpener;

public final class DownloadHandler implements DownloadListener {

    public final WebViewActivity activity;

    public DownloadHandler(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        int req = WebViewActivity.REQUEST_CODE;
        if ("application/pdf".equals(mimetype)) {
            FileOpener.downloadAndOpenPdf(this.activity, url, userAgent);
        }
    }
}
