/*
 * Posted on the main looper when the news request fails with an IOException; it hides the spinner
 * and ends the pull-to-refresh, leaving the current items shown.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;

public final class RefreshFailedRunnable implements Runnable {
    public final NewsListCallback newsListCallback;
    
    public RefreshFailedRunnable(NewsListCallback newsListCallback) {
        this.newsListCallback = newsListCallback;
    }
    
    @Override
    public final void run() {
        newsListCallback.list.loadingView.setVisibility(View.GONE);
        newsListCallback.list.refreshListView.onRefreshComplete();
    }
}
