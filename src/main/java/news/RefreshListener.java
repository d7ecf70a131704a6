package news;

import com.brabetix.streaming.moremenu.NewsList;
import com.brabetix.streaming.view.listview.RefreshListView;

/** Pull-to-refresh on the news list: reloads the selected type in the current language. */
public final class RefreshListener implements RefreshListView.RefreshListener {
    public final NewsList list;

    public RefreshListener(NewsList list) {
        this.list = list;
    }

    @Override
    public final void onRefresh(RefreshListView listView) {
        listView.setEnabled(false);
        list.loadNews(list.selectedNewsType.getCode(), list.language);
    }
}
