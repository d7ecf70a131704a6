package com.brabetix.streaming.moremenu.pagemenu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Shows the empty text instead of the list while no section is displayed. */
public final class PageMenuDataObserver extends RecyclerView.AdapterDataObserver {
    public final PageMenuFragment fragment;

    public PageMenuDataObserver(PageMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        boolean empty = fragment.sectionAdapter.sections.isEmpty();
        fragment.pageMenuRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        fragment.emptyTextView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
