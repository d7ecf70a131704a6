package app.pagemenu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public final PageMenuFragment fragment;

    public EmptyStateObserver(PageMenuFragment pageMenuFragment) {
        this.fragment = pageMenuFragment;
    }

    // Shows the empty text instead of the list when no section is visible.
    @Override
    public final void onChanged() {
        // Only onChanged is overridden, so range notifications leave
        // visibility unchanged.
        if (this.fragment.adapter.visibleSections.size() > 0) {
            this.fragment.recyclerView.setVisibility(View.VISIBLE);
            this.fragment.emptyView.setVisibility(View.GONE);
            return;
        }
        this.fragment.recyclerView.setVisibility(View.GONE);
        this.fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
