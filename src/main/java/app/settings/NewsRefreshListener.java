/*
 * Pull-to-refresh handler that disables the list view and then reloads news for the holder's
 * currently selected type and language through loadNews.
 */
package app.settings;

import app.analytics.NewsSourceItem;
import com.brabetix.streaming.view.listview.RefreshListView;

public final class NewsRefreshListener implements RefreshListView.RefreshListener {
    public final NewsListHolder holder;

    public NewsRefreshListener(NewsListHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onRefresh(RefreshListView rListView) {
        rListView.setEnabled(false);

        NewsListHolder holder = this.holder;
        NewsSourceItem selectedType = holder.selectedType;
        String type = selectedType.getType();
        holder.loadNews(type, holder.language);
    }

}
