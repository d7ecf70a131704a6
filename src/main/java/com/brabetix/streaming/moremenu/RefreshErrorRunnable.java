/*
 * Posted on the main looper when the news response comes back with an unsuccessful status; it
 * hides the spinner and ends the pull-to-refresh without touching the adapter.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;

public final class RefreshErrorRunnable implements Runnable {
    public final NewsListCallback newsListCallback;
    
    public RefreshErrorRunnable(NewsListCallback newsListCallback) {
        this.newsListCallback = newsListCallback;
    }
    
    @Override
    public final void run() {
        newsListCallback.list.loadingView.setVisibility(View.GONE);
        newsListCallback.list.refreshListView.onRefreshComplete();
    }
}
