/*
 * Hosts the news tab as two pages in a ViewFlipper: child 0 is the list and child 1 the detail.
 * onCreateView builds a NewsList and a NewsDetailFragment over their root views and keeps each as
 * that view's tag, which showSubPage reads back when switching, so showSubPage depends on
 * onCreateView having run first. viewMode remembers the current page so that a resume shows the
 * same one again. symbol and source are sent with the detail page's tracking event.
 */
package com.brabetix.streaming.mymenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.analytics.SensePageTracker;
import com.brabetix.streaming.view.StreamingSubTabFragment;

import java.util.HashMap;

public class NewsFragment extends StreamingSubTabFragment {

    @BindView(R.id.flipper_news)
    ViewFlipper flipper;
    @BindView(R.id.news_list)
    View newsList;
    @BindView(R.id.news_detial)
    View newsDetail;

    /**
     * 0 for the list page and 1 for the detail page; only showSubPage changes it.
     */
    private int viewMode = 0;

    /**
     * Optional tracking values for the detail page; each is left out of the event when null or
     * empty.
     */
    String symbol;
    String source;

    MainActivity mainActivity;

    public static NewsFragment newInstance(int tabIndex, int subtabIndex) {
        NewsFragment subTabFragment = new NewsFragment();
        // The indexes go into the arguments bundle, which survives the system recreating the
        // fragment.
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("subtabIndex", subtabIndex);
        subTabFragment.setArguments(args);
        return subTabFragment;
    }

    @Override
    public boolean isTrackable() {
        return false;
    }

    @Override
    public final void doResumeFragment() {

        super.trackPage();
        // Reshows whichever page was current; for index 0 this also restores the list's state.
        showSubPage(viewMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mainActivity = (MainActivity) getActivity();
        View rootView = inflater.inflate(R.layout.fm_mo_news, container, false);

        ButterKnife.bind(this, rootView);

        NewsList newsListPage = new NewsList(newsList, this);
        // The helper objects are held only by the view tags, which showSubPage casts back to their
        // types; before this runs, getTag would return null.
        newsList.setTag(newsListPage);

        NewsDetailFragment newsDetailPage = new NewsDetailFragment(newsDetail, this);
        newsDetail.setTag(newsDetailPage);

        return rootView;
    }

    public final void showSubPage(int index) {
        // Any index other than 0 or 1 does nothing, leaving viewMode and the displayed child as
        // they were.
        switch (index) {
            case 0:
                this.viewMode = 0;

                NewsList newsListPage = (NewsList) newsList.getTag();
                newsListPage.restoreState();
                flipper.setDisplayedChild(0);

                SensePageTracker.getInstance().track(new SensePageTracker.Data("NEWS", null, null), true);

                break;
            case 1:
                flipper.setDisplayedChild(1);
                this.viewMode = 1;

                HashMap<String, String> senseData = new HashMap<>();
                // Example: symbol X with an empty source sends a map holding only symbol=X; with
                // both missing, the map is empty.
                if (symbol != null && !symbol.isEmpty())
                    senseData.put("symbol", symbol);
                if (source != null && !source.isEmpty())
                    senseData.put("source", source);

                SensePageTracker.getInstance().track(new SensePageTracker.Data("NEWS_DETAIL", null, senseData), true);
                break;
        }
    }
}
