/*
 * Routes web page file-chooser requests to the system picker through MainActivity and its
 * fileChooserCallback field.
 */
package app.listeners2;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brabetix.streaming.MainActivity;

public final class FileChooserClient extends WebChromeClient {
    public final MainActivity activity;

    public FileChooserClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        int i = MainActivity.EMPTY_CODE;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        ValueCallback previousCallback = mainActivity.fileChooserCallback;
        // A callback left from an earlier request is completed with null first, so that page is
        // not left waiting.
        if (previousCallback != null) {
            previousCallback.onReceiveValue(null);
        }
        mainActivity.fileChooserCallback = valueCallback;
        // The picker result arrives under request code 101; returning true tells the WebView this
        // request is being handled.
        mainActivity.startActivityForResult(fileChooserParams.createIntent(), 101);
        return true;
    }
}
