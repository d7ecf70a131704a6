package pa;

import android.view.View;

import com.brabetix.streaming.moremenu.pagemenu.PageMenuFragment;

/** Focus of the older page menu's search box: gaining it records whether the query is empty. */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final PageMenuFragment fragment;

    public SearchFocusListener(PageMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        PageMenuFragment.updateQueryEmpty(fragment, hasFocus);
    }
}
