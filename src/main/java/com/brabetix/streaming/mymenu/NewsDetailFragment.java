/*
 * Shows one news item's detail page and lets the user fetch its PDF attachment.
 * NewsResponseCallback, made through newNewsDetailCallback, renders the reply into the WebView,
 * records the request URL in completedUrls and stores the attachment path in newsHolder.link.
 * changeViewOptionDidClick later reads that path, downloads the file through the system
 * DownloadManager and opens it once the completion broadcast arrives. The object is a plain helper
 * rather than an Android fragment: NewsFragment builds it from the detail page's root view and
 * itself, and the back button hands control back to that parent.
 */
package com.brabetix.streaming.mymenu;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.R;
import app.notify.FileOpener;
import app.event.ErrorMessage;
import app.news.NewsItem;
import com.brabetix.streaming.user.UserSession;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class NewsDetailFragment {

    public NewsFragment parentFragment;
    @BindView(R.id.mo_news_detail_fm_title)
    TextView tvSymbol;
    @BindView(R.id.mo_news_change_view_option)
    Button viewOption;
    @BindView(R.id.fm_mo_news_webview)
    WebView wvNewsDetail;

    @BindView(R.id.news_loading) View loadingView;
    @BindView(R.id.news_loading_pdf) View pdfLoadingView;
    @BindView(R.id.pdf_loading_title) TextView pdfLoadingtv;

    /**
     * Source of the event bus that receives the ErrorMessage posts made by this page and by
     * NewsResponseCallback.
     */
    R2d2Client reporter = EventDispatcher.getClient();

    /**
     * URLs of detail requests that have finished, added by NewsResponseCallback on a failure and
     * on any response, successful or not.
     */
    Set<String> completedUrls = new HashSet<>();

    private View rootView;


    /**
     * Item being shown; NewsResponseCallback overwrites its link with the first attachment's
     * LinkPath, or with an empty string when there is none.
     */
    NewsItem newsHolder;

    /** The news type of the item shown (set by the list when an item is opened). */
    String newsType;

    String contentUrl = "";
    /**
     * Full HTML of the last page rendered, set by NewsResponseCallback after handing the page to
     * the WebView.
     */
    String htmlContent = "";

    /**
     * Lets the WebView load every URL itself; NewsResponseCallback installs it and then replaces
     * it with a client that sends http links to another app.
     */
    final class DefaultWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    /** The reply handler of a news detail request: it renders the news into this page. */
    final NewsResponseCallback newNewsDetailCallback(com.brabetix.streaming.util.ApiRequest request) {
        return new NewsResponseCallback(this, request);
    }

    public NewsDetailFragment(View rootView, NewsFragment parentFragment){
        this.rootView = rootView;
        // Binding fills the annotated fields from rootView and wires both click handlers; a
        // required id missing from that view makes it throw.
        ButterKnife.bind(this, this.rootView);

        this.parentFragment = parentFragment;
    }

    @OnClick(R.id.button_back)
    public void gotoNewsListPage() {
        // Index 0 is the list page; showSubPage restores the list's state before flipping to it.
        this.parentFragment.showSubPage(0);
    }

    @OnClick(R.id.mo_news_change_view_option)
    public void changeViewOptionDidClick() {
        // Disable this button and detect when done
        viewOption.setEnabled(false);

        final String SYSTEM_SERVER = UserSession.getInstance().systemServer.getHost();
        // Path written by NewsResponseCallback, which makes the button visible only when the path
        // is non-empty.
        final String LINK_PATH = this.newsHolder.link;


        Context context = this.parentFragment.getActivity();

        // Every download goes to the same name in the app's external downloads folder, so an
        // earlier copy is deleted first and cannot be opened in place of this one.
        final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "News.pdf");
        if(file.exists()){
            file.delete();

        }

        // Indeterminate progress dialog; touching outside it dismisses it, which the receiver
        // below treats as the user giving up on the download.
        final ProgressDialog dialog = ProgressDialog.show(context, context.getString(R.string.pdf_loading_titile), context.getString(R.string.pdf_loading_context), true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the first press of the search key so it does nothing while the dialog
                // is up; every other key, back included, is handled as usual.
                if(keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
                    return true; // Pretend we processed it
                }
                return false; // Any other keys are still processed as normal
            };
        });

        // Host and link are joined with no separator, so the link must begin with its own slash to
        // form the path.
        String url = "https://" + SYSTEM_SERVER + LINK_PATH;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "News.pdf");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        final DownloadManager systemService = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        final ProgressDialog loadingwindow = dialog;
        // Registered before the request is enqueued, so it is already listening when the
        // completion broadcast is sent.
        BroadcastReceiver onDownloadCompleted = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // A dialog that is no longer showing means the user dismissed it: stop listening
                // and re-enable the button without opening anything.
                if(!dialog.isShowing()){
                    context.unregisterReceiver(this);
                    viewOption.setEnabled(true);
                    return;
                }

                // when download completed
                context.unregisterReceiver(this);
                loadingwindow.dismiss();

                // The id of the finished download comes from the broadcast extra, with -1 when it
                // is absent.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor c = systemService.query(query);
                // With no matching row nothing is opened or reported, but the cursor is still
                // closed and the button re-enabled.
                if(c.moveToFirst()){
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        FileOpener.openPdfFile(context, file);

                    }else{
                        // For any status other than success, the DownloadManager status and reason
                        // codes are appended to the error text so both reach the error event.
                        int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
                        String errorText = "Unable to connect to server.\nPlease try again later.";
                        reporter.getEventBus().post(new ErrorMessage(errorText + "\n[status, reason]:"+status+","+reason));
                    }
                }

                viewOption.setEnabled(true);
                c.close();
            }
        };

        context.registerReceiver(onDownloadCompleted, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        systemService.enqueue(request);
    }
}
