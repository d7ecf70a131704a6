/*
 * Starts a new screener from the template chosen in the dialog built by ScreenerItemClickListener.
 * The index which picks the StockItem from templates, whose order matches the dialog items. Its id
 * and title, together with view mode 1, back page 15, type 2 and restoring set to true, are
 * written to ScreenerEditFragment's static fields before the activity navigates to page 17.
 */
package app.ui;

import android.content.DialogInterface;

import app.model6.StockItem;
import app.session2.Session;

import com.brabetix.streaming.MainActivity;

import java.util.ArrayList;

public final class TemplateClickListener implements DialogInterface.OnClickListener {
    public final ScreenerListFragment fragment;
    public final ArrayList templates;

    public TemplateClickListener(ScreenerListFragment fragment, ArrayList templates) {
        this.fragment = fragment;
        this.templates = templates;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StockItem item = (StockItem) templates.get(which);
        String id = item.id;
        String title = item.title;
        ScreenerEditFragment.viewMode = 1;
        ScreenerEditFragment.backPage = 15;
        ScreenerEditFragment.screenerId = id;
        ScreenerEditFragment.screenerType = 2;
        ScreenerEditFragment.screenerTitle = title;
        ScreenerEditFragment.restoring = true;
        ((MainActivity) this.fragment.getActivity()).navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 17, false);
    }
}
