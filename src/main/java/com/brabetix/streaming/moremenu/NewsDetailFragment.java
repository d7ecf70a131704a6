/*
 * Renders one news item, given as XML, into a themed HTML page in a WebView, and lets the user
 * download the item's PDF attachment. renderNewsXml parses the first News element, writes the
 * attachment path into the shared newsState, and shows the PDF button when a path exists.
 * changeViewOptionDidClick later reads that path to build the download URL. The constructor binds
 * the views, and the binding's listeners route PDF and back button taps to this class. newsState
 * must be set before either method runs.
 */
package com.brabetix.streaming.moremenu;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import appcontext.AppContextHolder;
import app.settings.CancelOnBackKeyListener;
import entity.NewsState;
import app.message.ResultHandler;
import state.AppState;
import app.theme.ThemeManager;
import com.brabetix.streaming.util.WebAppBridge;
import com.brabetix.streaming.util.ParseUtils;

import java.io.File;
import java.io.StringReader;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Does not extend any fragment class. It works on views inside the root view handed in by
 * NewsFragment, and that parent handles page switching.
 */
public class NewsDetailFragment {

    public final NewsFragment parentFragment;
    public final ResultHandler appConfig;
    @BindView(R.id.fm_mo_news_webview)
    WebView wvNewsDetail;

    @BindView(R.id.mo_news_change_view_option)
    Button viewOption;

    @BindView(R.id.news_loading_pdf)
    View pdfLoadingView;

    @BindView(R.id.news_loading)
    View loadingView;

    @BindView(R.id.mo_news_detail_fm_title)
    TextView tvSymbol;

    @BindView(R.id.pdf_loading_title)
    TextView pdfLoadingtv;

    public final HashSet<String> seenNewsIds = new HashSet<>();
    /**
     * Shared with the caller. This class writes pdfPath into it and reads pdfEnabled and pdfPath
     * back.
     */
    public NewsState newsState;

    public NewsDetailFragment(NewsFragment parentFragment, View root) {
        this.appConfig = ResultHandler.instance;
        // Fills the @BindView fields and installs the click listeners, so it must come before any
        // method touches the views.
        ButterKnife.bind(this, root);
        this.parentFragment = parentFragment;

    }

    /**
     * Any exception from parsing through rendering ends in the catch block, which loads a plain No
     * news detail page and still hides the spinner. This includes an absent News element or an
     * unset newsState.
     */
    public final void renderNewsXml(String newsData) {
        String readMore = "", stronyTjml = "";
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Keep entity references unexpanded so the news XML cannot pull in external content.
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(newsData));
            Document doc = db.parse(is);
            NodeList newsList = doc.getElementsByTagName("News");
            // Only the first News element is used, and any later ones are ignored.
            Element newsElement = (Element) newsList.item(0);

            String newsType = ParseUtils.getFirstTextValue(newsElement, "NewsType");
            String newsDate = ParseUtils.getFirstTextValue(newsElement, "NewsDate");
            String headline = ParseUtils.getChildText(newsElement, "Headline");

            // RSS items keep their text in RSSDescription, and all other types keep it in Story.
            String story = ParseUtils.getChildText(newsElement, ("RSS".equals(newsType)) ? "RSSDescription" : "Story");
            NodeList attachmentList = newsElement.getElementsByTagName("Attachments");
            String pdfPath = "";
            // Only the LinkPath of the first Attachment in the first Attachments block is read.
            // When there is none, pdfPath stays empty.
            if (attachmentList != null && attachmentList.getLength() > 0) {
                Element attachmentListElement = (Element) attachmentList.item(0);
                NodeList attachmentTagList = attachmentListElement.getElementsByTagName("Attachment");
                if (attachmentTagList != null && attachmentTagList.getLength() > 0) {
                    Element attachmentElement = (Element) attachmentTagList.item(0);
                    pdfPath = ParseUtils.getFirstTextValue(attachmentElement, "LinkPath");
                }
            }
            // Stored before rendering, because both the story fallback below and the PDF button
            // click read it from newsState.
            newsState.pdfPath = pdfPath;

            if (pdfPath != null && pdfPath.length() > 0) {
                viewOption.setVisibility(View.VISIBLE);
            }

            String newsLink = ParseUtils.getChildText(newsElement, "Link");
            if (newsLink != null && newsLink.length() > 0) {
                newsLink = newsLink.trim();
                if (!newsLink.startsWith("http://") && !newsLink.startsWith("https://")) {
                    newsLink = "https://" + newsLink;
                }
                // The link sits inside a JavaScript string inside an HTML attribute, so it is
                // JavaScript-escaped first and HTML-encoded second. The page undoes the HTML layer
                // when it reads the attribute. For it's, escaping gives it\'s, and encoding then
                // turns the quote into &#39;.
                readMore = "<div> <button id='readMore' onclick=\"window.location.href='" + TextUtils.htmlEncode(escapeJsString(newsLink)) + "'\" style='float:right; margin-right:20px;'> More detail in browser </button> </div>";
            }

            // Story text comes first. Otherwise a PDF notice appears only when PDFs are enabled
            // and a path was found, and a no-detail notice covers every other case.
            if (story != null && story.length() != 0) {
                stronyTjml = "<p class=\"story\">" + TextUtils.htmlEncode(story) + "</p>";
            } else if (newsState.pdfEnabled && (newsState.pdfPath != null && newsState.pdfPath.length() > 0)) {
                stronyTjml = "<p class=\"notice\">Please see the PDF.</p>";
            } else {
                stronyTjml = "<p class=\"notice\">No news detail.</p>";
            }

            ThemeManager theme = ThemeManager.getInstance();
            // Line breaks become br tags after encoding, so the tags are not escaped. A story of
            // a, newline, b renders as a<br />b.
            String storyForHtml = stronyTjml.replace("\n", "<br />");
            String headlineForHtml = headline != null ? TextUtils.htmlEncode(headline) : null;
            String newsDateForHtml = newsDate != null ? TextUtils.htmlEncode(newsDate) : null;

            // Colors come from the current theme as hex strings and are spliced into the CSS, so
            // the page follows the app theme.
            String bodyBackground = ThemeManager.getRgbHex(ThemeManager.UiColor.mainBg.toString());
            String mainText = ThemeManager.getRgbHex(ThemeManager.QuoteColor.defaultText.toString());
            String headerFont = ThemeManager.getRgbHex(ThemeManager.QuoteColor.newsTitle.toString());
            String subHeaderFont = ThemeManager.getRgbHex(ThemeManager.QuoteColor.newsSubTitle.toString());

            String headerCss = "body {" +
                    "margin:0px; padding:0px; " +
                    "background-color:" + bodyBackground + ";" +
                    "color:" + mainText + ";" +
                    "font-family:\"Helvetica\";" +
                    "word-wrap:break-word" +
                    "}" +
                    "h1 {color:" + headerFont + ";font-size:14pt; margin:2px}" +
                    "h2 {color:" + subHeaderFont + ";font-size:10pt; margin:0px}" +
                    ".story {font-style:normal; font-size:12pt}" +
                    ".notice {font-style:italic; font-size:12pt}" +
                    ".moreInfo {display:block; padding:3px; width:100%; color:#66FFCC; background-color:#404040; text-align:center; font-size:10pt; font-weight:bold;}" +
                    "button {" +
                    "padding: 12px 12px;" +
                    "border: none; " +
                    "background: #222;" +
                    "color: #959595 ;" +
                    "font-size:10pt; " +
                    "float: right; " +
                    "border-radius: 5px; " +
                    "margin-bottom:20px;} " +
                    "button:before{" +
                    " content: '';" +
                    " background: url('ic_open_in_new.png') no-repeat;" +
                    " background-size: 16px 16px;" +
                    " background-position: center center;" +
                    " width: 18px;" +
                    " height: 18px;" +
                    " margin-right: 5px;" +
                    " top: 1.5px;" +
                    " display: inline-block;" +
                    " position: relative;}" +
                    ".wrapper {padding: 2px 8px}";

            String newsDetailHtml = "<html><head>" +
                    "<meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\">" +
                    "<meta http-equiv=\"Content-Type\" content=\"text/html; charset= \">" +
                    "<style>" +
                    headerCss +
                    "</style>" +
                    "</head>" +
                    "<body>" +
                    "<div class=\"wrapper\">" +
                    "<h1>" + headlineForHtml + "</h1>" +
                    "<h2>" + newsDateForHtml + "</h2>" +
                    storyForHtml +
                    "</div>" +
                    readMore +
                    "</body></html>";

            // The read-more button's onclick handler needs JavaScript.
            wvNewsDetail.getSettings().setJavaScriptEnabled(true);
            wvNewsDetail.getSettings().setPluginState(WebSettings.PluginState.ON);
            wvNewsDetail.setWebViewClient(new NewsWebViewClient());
            // The bridge object is exposed to page script under the name held in the
            // js_interface_class_name string resource.
            final WebAppBridge jsInterface = new WebAppBridge(AppContextHolder.getInstance().context, wvNewsDetail);
            wvNewsDetail.addJavascriptInterface(jsInterface, AppContextHolder.getInstance().context.getString(R.string.js_interface_class_name));
            // With the assets base URL, relative resources such as the button's ic_open_in_new.png
            // icon resolve from the app's assets.
            wvNewsDetail.loadDataWithBaseURL("file:///android_asset/", newsDetailHtml, "text/html", "UTF-8", "");

            Context context = parentFragment.getContext();
            WebViewClient viewClient = new ExternalLinkWebViewClient(context);
            // Setting this client after the load is queued means later navigation, such as the
            // read-more button setting window.location, goes to an outside app instead of loading
            // here.
            wvNewsDetail.setWebViewClient(viewClient);

            loadingView.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
            wvNewsDetail.loadDataWithBaseURL("file:///android_asset/", "<html><body><p>No news detail.</p></body></html>", "text/html", "UTF-8", "");
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Escapes backslashes, both quote kinds and line breaks so the value cannot end the JavaScript
     * string early. < is written as a unicode escape, which JavaScript reads back as <.
     */
    private static String escapeJsString(String value) {
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\"", "\\\"")
                .replace("\r", "\\r")
                .replace("\n", "\\n")
                .replace("<", "\\u003C");
    }

    @OnClick(R.id.mo_news_change_view_option)
    public void changeViewOptionDidClick() {
        // Disabled first so that repeat taps do not queue more downloads.
        viewOption.setEnabled(false);
        AppState appState = AppState.getInstance();
        String base = appState.serverConfig.host;
        String path = newsState.pdfPath;

        Context context = parentFragment.getContext();
        // Any earlier News.pdf is deleted so the new download is written to the same path that the
        // completion receiver is given.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "News.pdf");
        if (file.exists()) {
            file.delete();
        }

        ProgressDialog progressDialog = ProgressDialog.show(context, context.getString(R.string.pdf_loading_titile), context.getString(R.string.pdf_loading_context), true);
        progressDialog.setCanceledOnTouchOutside(true);

        progressDialog.setOnKeyListener(new CancelOnBackKeyListener(progressDialog));

        String url = "https://" + base + path;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "News.pdf");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // The receiver gets the dialog, manager and file. It is registered before enqueue so that
        // the completion broadcast of a fast download is not missed.
        final DownloadCompleteReceiver downloadCompleteReceiver = new DownloadCompleteReceiver(this, progressDialog, manager, file);
        context.registerReceiver(downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), 2);

        manager.enqueue(request);
    }

    @OnClick(R.id.button_back)
    public void gotoNewsListPage() {
        parentFragment.showPage(0);
    }

    public static final class NewsWebViewClient extends WebViewClient {
        public NewsWebViewClient() {
            super();
        }

        @SuppressWarnings("deprecation")
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load navigated URLs itself. renderNewsXml replaces
            // this client with ExternalLinkWebViewClient once the page is queued.
            return false;
        }
    }
}
