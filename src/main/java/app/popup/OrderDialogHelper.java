package app.popup;

import android.view.View;
import android.widget.AdapterView;

import app.account5.QuoteCache;
import app.adapter.CategoryAdapter;
import app.marketdata2.DataItem;
import app.session2.Session;

import com.brabetix.streaming.popupactivity.CategoryListActivity;

/**
 * Row click in one tab of the watch-list category screen. A group header does nothing; a category
 * with sub-lists opens them in the second panel; any other list becomes the session's watch list
 * and the screen closes. Either way the tab and scroll position are kept in the session.
 */
public final class OrderDialogHelper implements AdapterView.OnItemClickListener {
    public final CategoryListActivity activity;
    public final CategoryAdapter adapter;
    public final String[] tabNames;
    public final int tabIndex;

    public OrderDialogHelper(CategoryListActivity activity, CategoryAdapter adapter, String[] tabNames, int tabIndex) {
        this.activity = activity;
        this.adapter = adapter;
        this.tabNames = tabNames;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DataItem item = adapter.getItem(position);
        if (item.dataType == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        Session.getInstance().quoteCache = new QuoteCache(tabIndex, parent.getFirstVisiblePosition(),
                first != null ? first.getTop() : 0, false, "", 0, null, 0);
        if (item.more) {
            activity.showCategory(item.name, item);
        } else {
            Session.getInstance().marketStatus = item;
            activity.finish();
        }
    }
}
