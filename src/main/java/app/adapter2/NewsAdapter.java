/*
 * Feeds a ListView with news rows. Each row is a NewsItemView wrapping an inflated layout, whose
 * four child views are looked up once and stored on it. A recycled NewsItemView is reused without
 * inflating again. getView fills the source or instrument text, the date and time, the attachment
 * icon and the headline. It colours the headline by whether the item's type-plus-id key appears in
 * the shared QuoteHelpers.openedNews map. The items and language fields must be set before the
 * list asks for counts or views.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.emoji2.text.QuoteHelpers;

import app.news.NewsItem;
import app.news.NewsItemView;
import app.theme.ThemeManager;

import androidx.viewbinding.ViewBindings;
import com.google.gson.internal.UiUtils;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class NewsAdapter extends BaseAdapter {

    public String language;
    public ArrayList items;

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return (NewsItem) this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View mNewsItemView, ViewGroup viewGroup) {

        // The labelled block lets a fully bound new view break past the throw; a reusable
        // NewsItemView skips the block entirely.
        inflate: {
            // Anything other than a NewsItemView, including null, is replaced by a freshly built
            // one.
            if (mNewsItemView == null || !(mNewsItemView instanceof NewsItemView)) {
                NewsItemView itemView = new NewsItemView(viewGroup.getContext());
                mNewsItemView = itemView;
                View content = LayoutInflater.from(itemView.getContext()).inflate(R.layout.fm_mo_news_list_item, itemView, false);
                itemView.addView(content);
                // missingId follows each lookup, so the exception names the first child that is
                // absent.
                int missingId = R.id.mo_news_clip;
                ImageView clipView = ViewBindings.findChildViewById(content, R.id.mo_news_clip);
                if (clipView != null) {
                    missingId = R.id.mo_news_detail_header;
                    StreamingTextView headerView = ViewBindings.findChildViewById(content, R.id.mo_news_detail_header);
                    if (headerView != null) {
                        missingId = R.id.mo_news_symbol;
                        StreamingTextView symbolView = ViewBindings.findChildViewById(content, R.id.mo_news_symbol);
                        if (symbolView != null) {
                            missingId = R.id.mo_news_time;
                            StreamingTextView timeView = ViewBindings.findChildViewById(content, R.id.mo_news_time);
                            if (timeView != null) {
                                LinearLayout rootLayout = (LinearLayout) content;
                                // Layout IDs map to fields as: time to dateView, clip to
                                // attachmentIcon, symbol to titleView, and detail header to
                                // sourceView.
                                itemView.dateView = timeView;
                                itemView.attachmentIcon = clipView;
                                itemView.titleView = symbolView;
                                itemView.sourceView = headerView;
                                break inflate;
                            }
                        }
                    }
                }
                String resourceName = content.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

        NewsItem newsItem = (NewsItem) this.items.get(i);
        NewsItemView newsView = (NewsItemView) mNewsItemView;
        String lang = this.language;
        try {
            // The text shown in titleView depends on the adapter's language field.
            String sourceOrinstrumentID = newsItem.getSourceOrInstrumentId(lang);
            newsView.titleView.setText(sourceOrinstrumentID);
            newsView.dateView.setText(newsItem.date + " " + newsItem.time);
            if (!newsItem.hasAttachment) {
                // INVISIBLE rather than GONE keeps the icon's space, so the rows stay aligned
                // whether or not an item has an attachment.
                newsView.attachmentIcon.setVisibility(View.INVISIBLE);
            } else {
                newsView.attachmentIcon.setVisibility(View.VISIBLE);
            }
            newsView.sourceView.setText(newsItem.title);
            // The lookup key is the type and id joined as strings; for example, type "A" and id 17
            // give "A17".
            String key = newsItem.type+newsItem.id;
            HashMap cache = QuoteHelpers.openedNews;
            // The shared map is created on first use, so the containsKey call below never sees
            // null.
            if (cache == null) {
                QuoteHelpers.openedNews = new HashMap<>();
            }
            // Keys present in QuoteHelpers.openedNews get the labelText colour; all others get defaultText.
            if (QuoteHelpers.openedNews.containsKey(key)) {
                UiUtils.setTextColor(newsView.sourceView, ThemeManager.QuoteColor.labelText.toString());

            } else {
                UiUtils.setTextColor(newsView.sourceView, ThemeManager.QuoteColor.defaultText.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mNewsItemView;
    }
}
