/*
 * Holds the news detail page's views and turns one news XML string into a styled HTML page shown
 * in a WebView. NewsItemClickListener first sets selectedItem, shows attachmentLayout, hides the
 * read-more button and starts the detail request. showNews reads the first News element, writes
 * the attachment link back into selectedItem and builds the page from theme colours and
 * HTML-encoded text. It hides attachmentLayout on both success and failure. The WebView gets a
 * JavaScript bridge and a pass-through client, which is then replaced by a client that sends every
 * link navigation to an external viewer.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import app.message.ResultHandler;
import app.binding.NewsDetailBinding;
import appcontext.AppContextHolder;
import app.news.NewsItem;
import app.theme.ThemeManager;
import app.ui.ActionClickListener2;
import app.ui.ClickHandler;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ParseUtils;
import com.brabetix.streaming.util.WebAppBridge;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.StreamingButton;

import java.io.StringReader;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class NewsDetailHolder {
    /**
     * Set by the item click listener before the detail loads. showNews writes the attachment link
     * into it and reads hasAttachment from it, so a null here throws inside showNews and ends on
     * the fallback page.
     */
    public NewsItem selectedItem;

    /**
     * Tags of requests started for this page; the item click listener adds each detail request's
     * tag before dispatching it.
     */
    public final HashSet pendingRequests;
    public final ResultHandler api;
    public final NewsFragment fragment;
    /**
     * Bound to the binding's loadingLayout; shown when an item is clicked and hidden once showNews
     * finishes or fails.
     */
    public final RelativeLayout attachmentLayout;
    /**
     * Bound to the binding's loadingPdfLayout; the item click listener hides it on each click.
     */
    public final RelativeLayout listLayout;

    /**
     * Bound to changeViewOption; set INVISIBLE at each item click and made visible only by
     * showNews when an attachment link exists.
     */
    public final StreamingButton readMoreButton;
    public final StreamingTextView headlineView;
    public final WebView webView;

    /**
     * Builds the detail page from one news XML document. On any exception the page says there is
     * no news detail and attachmentLayout is hidden.
     */
    public final void showNews(String xmlString) {
        Element newsElement;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // entity references in the received XML are not expanded
            factory.setExpandEntityReferences(false);
            Document document = factory
                    .newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xmlString)));
            // Only the first News element is used; if there is none, newsElement is null and
            // getElementsByTagName below throws at the latest, which lands in the catch block.
            newsElement = (Element) document.getElementsByTagName("News").item(0);
            String newsType = ParseUtils.getFirstTextValue(newsElement, "NewsType");
            String newsDate = ParseUtils.getFirstTextValue(newsElement, "NewsDate");
            String headline = ParseUtils.getChildText(newsElement, "Headline");
            // RSS news keeps its body in RSSDescription; every other type, including a missing
            // type, reads Story.
            String story = ParseUtils.getChildText(newsElement, "RSS".equals(newsType) ? "RSSDescription" : "Story");
            // Only the LinkPath of the first Attachment inside the first Attachments element is
            // used; if either element is absent, link stays empty.
            NodeList attachments = newsElement.getElementsByTagName("Attachments");
            String link = "";
            if (attachments != null && attachments.getLength() > 0) {
                Element attachment = (Element) attachments.item(0);
                NodeList attchments = attachment.getElementsByTagName("Attachment");
                if (attchments != null && attchments.getLength() > 0) {
                    link = ParseUtils.getFirstTextValue((Element) attchments.item(0), "LinkPath");
                }
            }

            // The link is stored even when empty, and the notice choice below reads it back. The
            // read-more button is only made visible here, so with no link it
            // stays hidden.
            this.selectedItem.link = link;
            if (link != null && !link.isEmpty()) {
                this.readMoreButton.setVisibility(View.VISIBLE);
            }

            // The separate Link element becomes a browser button appended after the wrapper div;
            // an empty or missing Link adds nothing to the page.
            String linkOut = ParseUtils.getChildText(newsElement, "Link");
            if (linkOut != null && !linkOut.isEmpty()) {
                // quotes are percent-encoded so the link stays inside the onclick string
                String safeLink = escapeHtml(linkOut.trim().replace("'", "%27").replace("\"", "%22"));
                linkOut = "<div> <button id='readMore' onclick=\"window.location.href='" + safeLink + "'\" style='float:right; margin-right:20px;'> More detail in browser </button> </div>";
            } else {
                linkOut = "";
            }

            String notice;
            // Order of choice: a non-empty story wins; otherwise the PDF notice needs both
            // hasAttachment and the non-empty link stored above; anything else gets the no-detail
            // notice.
            if (story != null && !story.isEmpty()) {
                notice = "<p class=\"story\">" + escapeHtml(story) + "</p>";
            } else if (this.selectedItem.hasAttachment && (this.selectedItem.link != null && !this.selectedItem.link.isEmpty())) {
                notice = "<p class=\"notice\">Please see the PDF.</p>";
            } else {
                notice = "<p class=\"notice\">No news detail.</p>";
            }

            ThemeManager themeManager = ThemeManager.getInstance();
            // Newlines become <br /> after the story was HTML-encoded, so the inserted tags are
            // not encoded themselves.
            notice = notice.replace("\n", "<br />");
            // Colours come from ThemeManager's static lookups, so the page follows whichever theme
            // is loaded at the moment showNews runs.
            String background = ThemeManager.getRgbHex(ThemeManager.UiColor.mainBg.toString());
            String textColor = ThemeManager.getRgbHex(ThemeManager.QuoteColor.defaultText.toString());
            String newsTitleColor = ThemeManager.getRgbHex(ThemeManager.QuoteColor.newsTitle.toString());
            String newsSubTitleColor = ThemeManager.getRgbHex(ThemeManager.QuoteColor.newsSubTitle.toString());
            String css = "body {margin:0px; padding:0px; background-color:" + background + ";" + "color:" + textColor + ";" + "font-family:\"Helvetica\";" + "word-wrap:break-word}" + "h1 {color:" + newsTitleColor + ";font-size:14pt; margin:2px}" + "h2 {color:" + newsSubTitleColor + ";font-size:10pt; margin:0px}" + ".story {font-style:normal; font-size:12pt}" + ".notice {font-style:italic; font-size:12pt}" + ".moreInfo {display:block; padding:3px; width:100%; color:#66FFCC; background-color:#404040; text-align:center; font-size:10pt; font-weight:bold;}" + "button {padding: 12px 12px;" + "border: none; background: #222;" + "color: #959595 ;font-size:10pt; float: right; border-radius: 5px; margin-bottom:20px;} " + "button:before{ content: ''; background: url('ic_open_in_new.png') no-repeat; background-size: 16px 16px; background-position: center center; width: 18px; height: 18px; margin-right: 5px; top: 1.5px; display: inline-block; position: relative;}" + ".wrapper {padding: 2px 8px}";
            // Headline and date are HTML-encoded; escapeHtml returns null for null, and string
            // concatenation then writes the text null into the heading.
            String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\">" + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset= \">" + "<style>" + css + "</style>" + "</head>" + "<body><div class=\"wrapper\">" + "<h1>" + escapeHtml(headline) + "</h1>" + "<h2>" + escapeHtml(newsDate) + "</h2>" + notice + "</div>" + linkOut + "</body></html>";

            // JavaScript is enabled so the read-more button's onclick can navigate and the page
            // can call the bridge added below.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // This client is replaced by the external-link client a few lines further down.
            WebViewClient webViewClient = new PassThroughWebViewClient();
            webView.setWebViewClient(webViewClient);
            WebView webView1 = this.webView;
            Context context = AppContextHolder.getInstance().context;
            WebView webView2 = this.webView;
            // The bridge's fields are set directly: the shared ResultHandler as controller,
            // pinAuthorized false, the app context and this WebView. The page reaches it under the
            // name held in R.string.js_interface_class_name.
            WebAppBridge webAppBridge = new WebAppBridge();
            webAppBridge.controller = ResultHandler.instance;
            webAppBridge.pinAuthorized = false;
            webAppBridge.context = context;
            webAppBridge.webView = webView2;
            Context context2 = AppContextHolder.getInstance().context;
            String jsInterfaceClassName = context2.getString(R.string.js_interface_class_name);
            webView1.addJavascriptInterface(webAppBridge, jsInterfaceClassName);
            // The android_asset base URL lets the CSS load ic_open_in_new.png by a relative path.
            this.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", "");
            Context context3 = this.fragment.getContext();
            // From here on, any link navigation, including the read-more button, leaves the
            // WebView through an ACTION_VIEW intent started with the fragment's context.
            this.webView.setWebViewClient(new ExternalLinkWebViewClient(context3));
            this.attachmentLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            this.webView.loadDataWithBaseURL("file:///android_asset/", "<html><body><p>No news detail.</p></body></html>", "text/html", "UTF-8", "");
            this.attachmentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null for null, otherwise TextUtils.htmlEncode, which encodes <, >, &, ' and ".
     */
    private static String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Binds the detail views through NewsDetailBinding. The field names differ from the binding
     * names: attachmentLayout is loadingLayout and listLayout is loadingPdfLayout.
     */
    public NewsDetailHolder(View rootView, NewsFragment newsFragment) {
        this.api = ResultHandler.instance;
        this.pendingRequests = new HashSet();

        NewsDetailBinding binding = NewsDetailBinding.bind(rootView);
        this.readMoreButton = binding.changeViewOption;
        this.headlineView = binding.detailTitle;
        this.webView = binding.newsWebView;
        this.attachmentLayout = binding.loadingLayout;
        this.listLayout = binding.loadingPdfLayout;

        // set event behavior on the button.
        binding.buttonBack.setOnClickListener(new ActionClickListener2(this, 20));

        this.readMoreButton.setOnClickListener(new ClickHandler(this, 19));

        this.fragment = newsFragment;
    }

    /**
     * Returning false lets the WebView load every URL itself.
     */
    public static final class PassThroughWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    /**
     * Sends every URL the WebView would navigate to an outside app instead.
     */
    private final static class ExternalLinkWebViewClient extends WebViewClient {
        private final Context context;

        public ExternalLinkWebViewClient(Context context) {
            super();
            this.context = context;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "https://" + url;
            }
            try {
                // If no app can handle the intent, the exception is printed and ignored.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                this.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // Returns true on every path, so the WebView never loads the URL itself.
            return true;
        }
    }

}
