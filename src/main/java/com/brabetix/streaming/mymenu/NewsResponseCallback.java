/*
 * Handles the HTTP reply to a news detail request and renders it into the NewsDetailFragment's
 * WebView. Either outcome adds the request URL to the fragment's completedUrls, and failures and
 * unsuccessful replies post a connection error to the fragment's event bus. A successful body is
 * read on the calling thread, then parsed and rendered on the main thread. The first News element
 * becomes a themed HTML page with the headline, date, story or a notice, and an optional button
 * that opens its Link. The first attachment's LinkPath is stored in the fragment for its PDF
 * button.
 */
package com.brabetix.streaming.mymenu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.R;
import app.event.ErrorMessage;
import com.brabetix.streaming.theme.ThemeColorManager;
import appcontext.AppContextHolder;
import com.brabetix.streaming.util.CustomizeJSInterface;
import com.brabetix.streaming.util.CoreValuesHelper;
import com.brabetix.streaming.util.ParseUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

final class NewsResponseCallback implements Callback {
    /**
     * Page being filled; its views, newsHolder and reporter are all used from the main-thread
     * task.
     */
    final NewsDetailFragment fragment;
    /**
     * Request this callback answers; its url, not the request OkHttp passes in, is what gets
     * recorded.
     */
    final ApiRequest request;

    NewsResponseCallback(NewsDetailFragment fragment, ApiRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Recorded before reporting, so the URL counts as finished even when the request never
        // reached the server.
        fragment.completedUrls.add(this.request.url);
        String message = "Cannot connect to server";

        fragment.reporter.getEventBus().post(new ErrorMessage(message));
        e.printStackTrace();
    }

    @Override
    public void onResponse(Response response) throws IOException {

        fragment.completedUrls.add(this.request.url);

        if (!response.isSuccessful()) {
            String message = "Cannot connect to server";
            // The body is closed unread because an unsuccessful reply renders nothing.
            response.body().close();
            fragment.reporter.getEventBus().post(new ErrorMessage(message));
        }
        else {
            // The body is read here on the callback thread, so the main-thread task receives
            // finished bytes and does no reading of its own.
            final byte[] body = response.body().bytes();

            // Everything that touches the WebView and the other views runs on the main looper, as
            // Android views require.
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // ISO-8859-1 maps each byte to one char and back unchanged, so these two
                        // steps amount to decoding the raw bytes as TIS-620.
                        String str = new String(body, StandardCharsets.ISO_8859_1);
                        str = new String(str.getBytes("ISO8859-1"), "TIS-620");

                        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                        DocumentBuilder dBuilder;
                        Document doc;
                        Element newsEle;
                        try {
                            dBuilder = dbFactory.newDocumentBuilder();
                            // Resolve external entities to nothing
                            dBuilder.setEntityResolver(new EntityResolver() {
                                @Override
                                public InputSource resolveEntity(String publicId, String systemId) {
                                    return new InputSource(new StringReader(""));
                                }
                            });
                            // The XML is parsed from the in-memory string; a parse error falls to
                            // the inner catch, which hides the loading view and posts an error.
                            doc = dBuilder.parse(new InputSource(new StringReader(str)));

                            NodeList newsNodes = doc.getElementsByTagName("News");
                            // Only the first News element is used; when there is none, newsEle is
                            // null.
                            newsEle = (Element) newsNodes.item(0);

                            new CoreValuesHelper();
                            String type = CoreValuesHelper.getFirstTextValue(newsEle, "NewsType");
                            String newsDate = CoreValuesHelper.getFirstTextValue(newsEle, "NewsDate");

                            String headline = ParseUtils.getChildText(newsEle, "Headline");
                            // RSS items carry their text in RSSDescription, and all other types
                            // carry it in Story.
                            String storyStr = ParseUtils.getChildText(newsEle, (("RSS".equals(type)) ? "RSSDescription" : "Story"));

                            String pdfLinkStr = "";
                            // Only the first Attachment inside the first Attachments element is
                            // read; when either is absent, the link stays empty.
                            NodeList attachments = newsEle.getElementsByTagName("Attachments");
                            if (attachments != null && attachments.getLength() > 0)
                            {
                                NodeList attachmentList = ((Element)attachments.item(0)).getElementsByTagName("Attachment");
                                if (attachmentList != null && attachmentList.getLength() > 0)
                                {
                                    pdfLinkStr = CoreValuesHelper.getFirstTextValue((Element)attachmentList.item(0), "LinkPath");
                                }
                            }

                            fragment.newsHolder.link = pdfLinkStr;
                            // This code only ever shows the button, for a non-empty link, and
                            // never hides it.
                            if (!(fragment.newsHolder.link == null || fragment.newsHolder.link.length() <= 0)) {
                                fragment.viewOption.setVisibility(View.VISIBLE);
                            }

                            String urlStr = ParseUtils.getChildText(newsEle, "Link");
                            String urlHTML = "";
                            if (urlStr != null && urlStr.length() > 0) {
                                // Encodes & for the HTML attribute and percent-encodes backslashes
                                // and quotes so they do not end the single-quoted script string or
                                // the double-quoted onclick attribute; for example, a'b becomes
                                // a%27b.
                                String safeUrl = urlStr.trim().replace("&", "&amp;").replace("\\", "%5C").replace("'", "%27").replace("\"", "%22");
                                // Clicking the button sets window.location to the link, which the
                                // WebViewClient installed below hands to another app when it
                                // starts with http.
                                urlHTML = "<div> <button id='readMore' onclick=\"window.location.href='" +safeUrl+"'\" style='float:right; margin-right:20px;'> More detail in browser </button> </div>";
                            }

                            // A non-empty story is HTML-encoded into a story paragraph. Otherwise
                            // the notice reads Please see the PDF only when the item has an
                            // attachment and a non-empty link, and No news detail. in every other
                            // case.
                            storyStr = (storyStr != null && storyStr.length() != 0) ?
                                    "<p class=\"story\">" + TextUtils.htmlEncode(storyStr) + "</p>" :
                                    (fragment.newsHolder.hasAttachment && !(fragment.newsHolder.link == null || fragment.newsHolder.link.length() <= 0)) ?
                                            (fragment.newsHolder.link == null || fragment.newsHolder.link.length() <= 0) ?
                                                    "<p class=\"notice\">No news detail.</p>" :
                                                    "<p class=\"notice\">Please see the PDF.</p>" :
                                            "<p class=\"notice\">No news detail.</p>";

                            ThemeColorManager.getInstance();
                            // Newlines become br tags after the encoding above, so the tags stay
                            // markup: a story of a, newline, b yields a<br />b inside the
                            // paragraph.
                            String newStory = storyStr.replace("\n", "<br />");

                            new StringBuilder("newsDate: ").append(newsDate).append(", headline: ").append(headline);

                            // Colours for the page background, body text, headline and date are
                            // taken from the theme colour table.
                            String mainBG = ThemeColorManager.getColorHex(ThemeColorManager.COLOR_COMPONENT.mainBg.toString());
                            String textColor = ThemeColorManager.getColorHex(ThemeColorManager.COLOR_TEXT.defaultText.toString());
                            String titleColor = ThemeColorManager.getColorHex(ThemeColorManager.COLOR_TEXT.newsTitle.toString());
                            String subTitleColor = ThemeColorManager.getColorHex(ThemeColorManager.COLOR_TEXT.newsSubTitle.toString());

                            String cssTemplate = "body {margin:0px; padding:0px; background-color:" + mainBG + ";color:" + textColor + ";font-family:\"Helvetica\";word-wrap:break-word}h1 {color:" + titleColor + ";font-size:14pt; margin:2px}h2 {color:" + subTitleColor + ";font-size:10pt; margin:0px}.story {font-style:normal; font-size:12pt}.notice {font-style:italic; font-size:12pt}.moreInfo {display:block; padding:3px; width:100%; color:#66FFCC; background-color:#404040; text-align:center; font-size:10pt; font-weight:bold;}button {padding: 12px 12px;border: none; background: #222;color: #959595 ;font-size:10pt; float: right; border-radius: 5px; margin-bottom:20px;} button:before{ content: ''; background: url('ic_open_in_new.png') no-repeat; background-size: 16px 16px; background-position: center center; width: 18px; height: 18px; margin-right: 5px; top: 1.5px; display: inline-block; position: relative;}";
                            cssTemplate += ".wrapper {padding: 2px 8px}";

                            // Headline and date are HTML-encoded here; newStory and urlHTML are
                            // already markup and go in unchanged.
                            String htmlTemplate = "<html><head><meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\"><meta http-equiv=\"Content-Type\" content=\"text/html; charset= \"><style>"+cssTemplate+"</style></head><body><div class=\"wrapper\"><h1>" + TextUtils.htmlEncode(headline) + "</h1><h2>" + TextUtils.htmlEncode(newsDate) + "</h2>" + newStory + "</div>" + urlHTML + "</body></html>";

                            // JavaScript must be on for the readMore button's onclick to run.
                            fragment.wvNewsDetail.getSettings().setJavaScriptEnabled(true);
                            fragment.wvNewsDetail.getSettings().setPluginState(WebSettings.PluginState.ON);


                            fragment.wvNewsDetail.setWebViewClient(fragment.new DefaultWebViewClient());
                            // Exposes a CustomizeJSInterface to page scripts under the name held
                            // in the js_interface_class_name string resource.
                            fragment.wvNewsDetail.addJavascriptInterface(new CustomizeJSInterface(AppContextHolder.getInstance().context, fragment.wvNewsDetail),
                                    AppContextHolder.getInstance().context.getString(R.string.js_interface_class_name));
                            // The asset base lets relative references such as the button's
                            // ic_open_in_new.png icon load from the app's assets.
                            fragment.wvNewsDetail.loadDataWithBaseURL("file:///android_asset/", htmlTemplate, "text/html", "UTF-8", "");

                            Context context = fragment.parentFragment.getContext();
                            // Replaces the client set above: URLs starting with http are opened by
                            // another app through ACTION_VIEW and kept out of the WebView, and
                            // everything else loads in place.
                            fragment.wvNewsDetail.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                                    if (url.startsWith("http")) {
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            });

                            fragment.loadingView.setVisibility(View.GONE);

                            // Kept on the fragment once the page has been handed to the WebView.
                            fragment.htmlContent = htmlTemplate;

                        } catch (Exception ex) {
                            // A failure anywhere in parsing or rendering still clears the loading
                            // view, so the user sees the error rather than a spinner.
                            ex.printStackTrace();
                            fragment.loadingView.setVisibility(View.GONE);
                            fragment.reporter.getEventBus().post(new ErrorMessage("Cannot load news detail"));
                        }

                    } catch (Exception e) {
                        // Reached only by failures outside the inner try, such as the charset
                        // conversion above; it just logs.
                        e.printStackTrace();
                    }
                }
            });
        }
    }


}
