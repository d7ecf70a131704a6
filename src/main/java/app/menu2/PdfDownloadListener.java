/*
 * WebView download listener that acts only on downloads whose MIME type is exactly
 * application/pdf, passing the URL and user agent to FileOpener to fetch and open the file; it
 * ignores all other downloads.
 */
package app.menu2;

import android.webkit.DownloadListener;

import app.notify.FileOpener;

import com.brabetix.streaming.customize.TemplateCustomActivity;

public final class PdfDownloadListener implements DownloadListener
{
    public final TemplateCustomActivity activity;

    public PdfDownloadListener(TemplateCustomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mime, long contentLength)
    {
        // The constant is on the left, so a null mime is simply skipped; a value with parameters
        // such as a charset suffix does not match.
        if ("application/pdf".equals(mime))
        {
            FileOpener.downloadAndOpenPdf(activity, url, userAgent);
        }
    }
}
