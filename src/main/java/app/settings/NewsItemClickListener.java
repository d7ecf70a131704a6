/*
 * Handles clicks on the news list. It marks the item as opened, records usage, prepares the detail
 * holder and requests the item's file. The item is read from the adapter by position. The detail
 * views are then reset: attachment layout visible, read-more button invisible with the PDF label,
 * zoom off. The detail holder gets the item, and a GET to the stream host plus the item's filePath
 * is dispatched with a ConnectionCallback. Finally, symbol and source are stored on the fragment
 * before showPage(1), so the detail tracking event carries them.
 */
package app.settings;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.adapter2.NewsAdapter;
import app.analytics.NewsSourceItem;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.http.HttpMethod;
import app.news.NewsItem;
import app.session2.PortEqStats;
import app.session2.Session;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequest;

import java.util.HashMap;

public final class NewsItemClickListener implements AdapterView.OnItemClickListener {
    public final NewsListHolder holder;

    public NewsItemClickListener(NewsListHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NewsListHolder holder = this.holder;

        NewsAdapter adapter = holder.adapter;
        NewsItem item = (NewsItem) adapter.items.get(position);

        // The opened-news key joins type and id, so type N and id 12 give N12; the shared
        // openedNews map is created on first use.
        String newsID = item.type + item.id;
        HashMap seenItems = androidx.emoji2.text.QuoteHelpers.openedNews;
        if (seenItems == null) {
            androidx.emoji2.text.QuoteHelpers.openedNews = new HashMap();
        }
        androidx.emoji2.text.QuoteHelpers.openedNews.put(newsID, Boolean.TRUE);
        String sourceOrInstrumentId = item.getSourceOrInstrumentId(adapter.language);
        // A failure in usage stats is logged and does not stop the detail page from opening.
        try {
            PortEqStats.getInstance().recordUsage(sourceOrInstrumentId);
        } catch (Exception e) {
            String description = String.valueOf(e.getMessage());
            Log.e("SenseCollectStat", description);
        }

        NewsFragment fragment = holder.fragment;
        NewsSourceItem selectedType = holder.selectedType;
        // The type comes from the list's current selection, not from the item; it labels the
        // headline and becomes the fragment's source.
        String type = selectedType.getType();
        NewsDetailHolder newsDetailHolder = (NewsDetailHolder) fragment.detailLayout.getTag();
        newsDetailHolder.attachmentLayout.setVisibility(View.VISIBLE);
        newsDetailHolder.listLayout.setVisibility(View.GONE);
        newsDetailHolder.webView.getSettings().setBuiltInZoomControls(false);
        newsDetailHolder.webView.getSettings().setSupportZoom(false);
        newsDetailHolder.selectedItem = item;
        newsDetailHolder.readMoreButton.setText(R.string.view_pdf);
        newsDetailHolder.readMoreButton.setVisibility(View.INVISIBLE);
        sourceOrInstrumentId = item.getSourceOrInstrumentId(type);
        newsDetailHolder.headlineView.setText(sourceOrInstrumentId);

        Session session = Session.getInstance();
        String streamAddress = session.streamHandler.getHost();
        String filePath = item.filePath;
        String url = "https://" + streamAddress + filePath;
        ApiRequest request = new ApiRequest();
        request.url = url;
        request.method = HttpMethod.GET;
        request.params.put("newsSymbol", "_ALL");
        // The tag is recorded before dispatch, so it is already in pendingRequests whenever the
        // callback runs.
        newsDetailHolder.pendingRequests.add(request.tag);
        ResultHandler api = newsDetailHolder.api;
        ((RealtimeDispatcher) api.helper).dispatchAsync(request, new ConnectionCallback(newsDetailHolder, request));

        sourceOrInstrumentId = item.getSourceOrInstrumentId(type);
        fragment.symbol = sourceOrInstrumentId;
        fragment.source = type;
        fragment.showPage(1);
    }

}
