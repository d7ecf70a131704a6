package com.brabetix.streaming.moremenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced back-button clicks to the news detail page or the news list; rapid repeat
 * clicks are ignored.
 */
public final class BackClickListener extends DebouncingOnClickListener {
    public final NewsDetailFragment fragment;
    public final NewsList target;

    public BackClickListener(NewsDetailFragment target) {
        super();
        this.fragment = target;
        this.target = null;
    }

    public BackClickListener(NewsList target) {
        this.fragment = null;
        this.target = target;
    }

    @Override
    public final void doClick(View v) {
        if (target != null) {
            target.back();
        } else {
            fragment.gotoNewsListPage();
        }
    }
}
