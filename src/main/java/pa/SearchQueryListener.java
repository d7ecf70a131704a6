package pa;

import androidx.appcompat.widget.SearchView;

import com.brabetix.streaming.moremenu.pagemenu.PageMenuFragment;

/** Each change of the older page menu's search text filters the sections by it. */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final PageMenuFragment fragment;

    public SearchQueryListener(PageMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        fragment.sectionAdapter.getFilter().filter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
