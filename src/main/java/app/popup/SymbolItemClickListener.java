package app.popup;

import android.view.View;
import android.widget.AdapterView;

import app.account5.QuoteCache;
import app.adapter.CategoryAdapter;
import app.marketdata2.DataItem;
import app.session2.Session;

import com.brabetix.streaming.popupactivity.CategoryListActivity;

/**
 * Row click in the opened category of the watch-list category screen (kind 0, the only one): the
 * list becomes the session's watch list, the open category and its scroll position are kept in the
 * session, and the screen closes.
 */
public final class SymbolItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final CategoryListActivity activity;
    public final CategoryAdapter adapter;

    public SymbolItemClickListener(int kind, CategoryListActivity activity, CategoryAdapter adapter) {
        this.kind = kind;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DataItem item = adapter.getItem(position);
        QuoteCache state = Session.getInstance().quoteCache;
        View first = parent.getChildAt(0);
        Session.getInstance().quoteCache = new QuoteCache(state != null ? state.tabIndex : activity.tabHost.getCurrentTab(),
                state != null ? state.position : 0, state != null ? state.offset : 0, true, activity.selectedName,
                parent.getFirstVisiblePosition(), activity.selectedItem, first != null ? first.getTop() : 0);
        Session.getInstance().marketStatus = item;
        activity.finish();
    }
}
