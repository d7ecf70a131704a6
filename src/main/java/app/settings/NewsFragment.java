/*
 * Fragment that flips between a news list page and a news detail page, each driven by a holder
 * object stored as the tag of its layout. onCreateView binds the flipper and both child layouts
 * and creates NewsListHolder and NewsDetailHolder, which other code reaches through getTag.
 * onVisible calls registerAndLoad and then shows again the page kept in viewState. showPage
 * switches the flipper child and records a tracking snapshot. For the detail page, the snapshot
 * carries the symbol and source that the item click listener sets just before calling showPage(1).
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import app.binding.NewsDetailBinding;
import app.binding.NewsFragmentBinding;
import app.tabs.BaseFragment;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import java.util.HashMap;

import analytics.StatTracker;

public class NewsFragment extends BaseFragment {
    /**
     * The page values are also the ViewFlipper child indices: the list is child 0 and the detail
     * is child 1.
     */
    private final int CONTENT_MAIN_PAGE = 0;
    private final int CONTENT_DETAIL = 1;

    /**
     * Kept between onVisible calls, so the page shown last is shown again.
     */
    public int viewState = CONTENT_MAIN_PAGE;

    public RelativeLayout listLayout;
    public LinearLayout detailLayout;
    public ViewFlipper contentFlipper;

    public MainActivity activity;

    /**
     * Set by the item click listener just before showPage(1) and sent with the detail tracking
     * event when non-empty.
     */
    public String symbol;
    public String source;

    @Override
    public final boolean createAdapter() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = (MainActivity) this.getActivity();

        // Each required child is looked up in turn, and missingId tracks the one being checked.
        // The thrown message therefore names the first absent view; a layout without news_list,
        // for example, reports that id.
        View view = inflater.inflate(R.layout.fm_mo_news, container, false);
        int missingId = R.id.flipper_news;
        ViewFlipper flipper = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.flipper_news);
        if (flipper != null) {
            missingId = R.id.news_detial;
            View detailView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.news_detial);
            if (detailView != null) {
                // Get layout of view from binding result
                NewsDetailBinding newsDetailBinding = NewsDetailBinding.bind(detailView);
                View listView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.news_list);
                if (listView != null) {
                    NewsFragmentBinding newsListBinding = NewsFragmentBinding.bind(listView);
                    RelativeLayout rootView = (RelativeLayout) view;
                    this.contentFlipper = flipper;

                    this.listLayout = newsListBinding.rootView;
                    this.detailLayout = newsDetailBinding.rootView;

                    // Attach each holder to its layout as tag.
                    NewsListHolder listHolder = new NewsListHolder(this.listLayout, this);
                    this.listLayout.setTag(listHolder);

                    NewsDetailHolder detailHolder = new NewsDetailHolder(this.detailLayout, this);
                    this.detailLayout.setTag(detailHolder);

                    return rootView;
                }
                missingId = R.id.news_list;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onVisible() {
        // registerAndLoad runs before showPage, and showing the list page also starts a news load
        // through loadDefaultNewsSetting.
        this.registerAndLoad();
        this.showPage(this.viewState);
    }

    /**
     * Any page value other than 0 or 1 leaves both the flipper and viewState unchanged.
     */
    public final void showPage(int page) {
        switch (page) {
            case CONTENT_MAIN_PAGE:
                viewState = CONTENT_MAIN_PAGE;
                NewsListHolder holder = (NewsListHolder) this.listLayout.getTag();
                // Each return to the list page reloads the saved or default settings and requests
                // news again.
                holder.loadDefaultNewsSetting();
                this.contentFlipper.setDisplayedChild(CONTENT_MAIN_PAGE);

                StatTracker.getInstance().track(new StatTracker.Snapshot("NEWS", null, null), true);
                break;
            case CONTENT_DETAIL:
                viewState = CONTENT_DETAIL;
                this.contentFlipper.setDisplayedChild(CONTENT_DETAIL);

                HashMap<String, String> option = new HashMap<>();

                // A null or empty symbol or source is left out, so the detail event may carry an
                // empty option map.
                if (this.symbol != null && !this.symbol.isEmpty()) {
                    option.put("symbol", this.symbol);
                }

                if (this.source != null && !this.source.isEmpty()) {
                    option.put("source", this.source);
                }

                StatTracker.getInstance().track(new StatTracker.Snapshot("NEWS_DETAIL", null, option), true);
                break;
            default:
                break;
        }
    }

}
