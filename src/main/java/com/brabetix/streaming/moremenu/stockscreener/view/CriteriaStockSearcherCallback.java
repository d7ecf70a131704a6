package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;

import app.message.RealtimeDispatcher;
import app.screener2.ScreenerDetailDataStore;
import app.screener2.ScreenerDetailStore;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.model.ScreenerCriteria;
import com.brabetix.streaming.moremenu.model.ScreenerDetail;
import com.brabetix.streaming.moremenu.view.CriteriaItem;

import screenerdata.ScreenerData;
import sorting.SortManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fills the middle-version detail screen once its screener has loaded: both load flags of the
 * selection are cleared, the header, criteria, follow button and table are built, and the stocks
 * are sorted. A failure hides the progress bar and shows the message. Runs on the UI thread.
 */
public final class CriteriaStockSearcherCallback {
    final ScreenerDetailFragment fragment;

    public CriteriaStockSearcherCallback(ScreenerDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onSearchDone() {
        ScreenerDetailStore.getInstance().refreshed = false;
        ScreenerDetailStore.getInstance().loaded = false;
        if (fragment.getActivity() == null) {
            return;
        }
        ScreenerData data = fragment.screenerState;
        ScreenerDetail detail = data.detail;
        fragment.showContent();
        ScreenerDetailDataStore selection = ScreenerDetailStore.getInstance().detail;
        if (selection != null) {
            selection.title = data.title;
        }
        fragment.screenerName.setText(data.title);
        fragment.screenerDescription.setText(detail.description);
        fragment.numberStockFound.setText(String.valueOf(data.stockCount));
        // lastUpdate is in seconds; shown as HH:mm:ss in the device's time zone.
        if (detail.lastUpdate != null) {
            fragment.lastUpdate.setText(fragment.getString(R.string.label_last_update)
                    + new SimpleDateFormat("HH:mm:ss").format(new Date(detail.lastUpdate * 1000L)));
        }
        fragment.tagsView.setTags(detail);
        fragment.updateFollowButton();
        if (fragment.criteriaBubble.getVisibility() == View.VISIBLE) {
            fragment.criteriaBubble.setVisibility(View.GONE);
        }
        fragment.criteriaListLayout.removeAllViews();
        if (detail.criteria != null) {
            for (ScreenerCriteria criteria : detail.criteria) {
                CriteriaItem item = new CriteriaItem(fragment.getActivity());
                item.setData(criteria);
                fragment.criteriaListLayout.addView(item);
            }
        }
        fragment.sortStocks();
        fragment.stockAdapter.sortInfo = SortManager.instance.get(data.id);
        fragment.stockAdapter.stocks = data.stocks;
        fragment.stockAdapter.criteria = data.criteria;
        fragment.resizeTable();
        fragment.stockAdapter.dataSetObservable.notifyInvalidated();
        fragment.stockAdapter.refresh();
        fragment.stockNotFound.setVisibility(data.criteria.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.waitBar.setVisibility(View.GONE);
    }

    public void onSearchFailed(String message) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.waitBar.setVisibility(View.GONE);
        androidx.activity.UiText.showError(message, (RealtimeDispatcher) fragment.appResources.helper);
    }
}
