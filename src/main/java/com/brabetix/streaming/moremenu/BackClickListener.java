package com.brabetix.streaming.moremenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
    public final NewsDetailFragment fragment;

    public BackClickListener(NewsDetailFragment target) {
        super();
        this.fragment = target;
    }

    @Override
    public final void doClick(View v) {
        fragment.gotoNewsListPage();
    }
}
