/*
 * Runs on the main thread after a failed screener reload. It clears the header texts, tags and
 * criteria, hides the follow button, and then shows the error message in an alert.
 */
package com.brabetix.streaming.mymenu.stockscreener.view;

import android.view.View;

import com.brabetix.streaming.dialog.AlertDialogHelper;

final class StockDetailFailed
    implements Runnable
{
    final StockDetailCallback callback;
    final String message;
    StockDetailFailed(StockDetailCallback callback, String message) {
        super();
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        ScreenerDetailFragment fragment = callback.fragment;
        fragment.showContent();
        fragment.screenerName.setText("");
        fragment.screenerDescription.setText("");
        fragment.numberStockFound.setText("");
        fragment.lastUpdate.setText("");
        fragment.btFollow.setVisibility(View.INVISIBLE);
        fragment.tagsView.setTags(null);
        fragment.hideCriteriaBubble();
        fragment.criteriaListLayout.removeAllViews();

        // showContent above hid the wait bar and made these views visible. They are hidden again
        // here, so the screen behind the alert shows neither a spinner nor stale content.
        fragment.stickyScrollView.setVisibility(View.GONE);
        fragment.screenerDetailHeader.setVisibility(View.GONE);
        fragment.inScrollLayout.setVisibility(View.GONE);
        fragment.screenerDetailExpandButton.setVisibility(View.GONE);
        fragment.screenerDetailTable.setVisibility(View.GONE);

        String message = this.message;
        AlertDialogHelper.show(callback.fragment.getActivity(), message, null, true);
    }
}
