package com.brabetix.streaming.mymenu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.news.NewsItem;
import app.theme.ThemeManager;

import com.brabetix.streaming.mymenu.holder.NewsListItem;
import com.brabetix.streaming.mymenu.store.NewsReadStore;

import java.util.ArrayList;
import java.util.List;

import rd.ViewUtils;

/**
 * Rows of the My Menu news list. language holds the loaded news type, which picks the label each
 * row shows; rows already opened (NewsReadStore) are dimmed.
 */
public final class NewsListAdapter extends BaseAdapter {
    public final Context context;
    public List<NewsItem> items = new ArrayList<>();
    public String language = "";

    public NewsListAdapter(Context context) {
        this.context = context;
    }

    public final NewsItem getNewsItem(int position) {
        return items.get(position);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        NewsListItem row = convertView instanceof NewsListItem ? (NewsListItem) convertView : new NewsListItem(context);
        NewsItem item = items.get(position);
        row.symbolLabel.setText(item.getSourceOrInstrumentId(language));
        row.timeLabel.setText(item.date + " " + item.time);
        // INVISIBLE keeps the clip's space so headlines line up.
        row.clipImage.setVisibility(item.hasAttachment ? View.VISIBLE : View.INVISIBLE);
        row.headlineLabel.setText(item.title);
        boolean read = NewsReadStore.readItems != null && NewsReadStore.readItems.containsKey(item.id);
        ViewUtils.setTextColor(row.headlineLabel, (read ? ThemeManager.QuoteColor.labelText : ThemeManager.QuoteColor.defaultText).toString());
        return row;
    }
}
