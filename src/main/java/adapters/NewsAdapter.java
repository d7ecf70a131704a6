package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brabetix.streaming.moremenu.holder.NewsListItem;

import entity.NewsState;

import java.util.ArrayList;
import java.util.List;

/** Rows of the news list, one NewsListItem each, labelled for the loaded news type. */
public final class NewsAdapter extends BaseAdapter {
    public final Context context;
    public List<NewsState> items = new ArrayList<>();
    public String newsType = "";

    public NewsAdapter(Context context) {
        this.context = context;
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
        row.bindNews(items.get(position), newsType);
        return row;
    }
}
