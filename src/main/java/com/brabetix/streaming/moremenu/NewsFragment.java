/*
 * Hosts a two-page ViewFlipper: page 0 is the news list, driven by a NewsList, and page 1 is the
 * detail view, driven by a NewsDetailFragment. onCreateView builds both controllers and stores
 * each one as the tag of its page view. showPage later reads the list controller back from that
 * tag, so onCreateView must run before showPage. showPage(0) takes the language and type saved in
 * AppState, or a default, then starts a load and logs a stats event. onShow reopens whichever page
 * displayMode last recorded.
 */
package com.brabetix.streaming.moremenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import analytics.StatTracker;
import base.BaseFragment;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import model.NewsType;
import news.NewsPreference;
import state.AppState;

import java.util.HashMap;
import java.util.List;

public class NewsFragment extends BaseFragment {
  /**
   * 0 means the list page and 1 the detail page; showPage stores the page it shows here, so onShow
   * reopens it.
   */
  public int displayMode = 0;

  @BindView(R.id.flipper_news)
  ViewFlipper flipper;

  @BindView(R.id.news_list)
  View newsList;

  @BindView(R.id.news_detial)
  View newsDetail;

  /**
   * Read only when the detail page is shown; each value goes into the tracking parameters only
   * when it is non-null and non-empty.
   */
  public String symbol, source;
  public MainActivity activity;

  @Override
  public final boolean isPersistent() {
    return false;
  }

  @Override
  public final void onShow() {
    prepareShow();
    showPage(displayMode);
  }

  /**
   * The switch has no default branch, so any mode other than 0 or 1 leaves both the flipper and
   * displayMode unchanged.
   */
  public final void showPage(int mode) {
    switch (mode) {
      case 1: {
        flipper.setDisplayedChild(1);
        displayMode = 1;

        HashMap<String, String> param = new HashMap<>();
        // For example, symbol "ABC" with source null sends a parameter map holding only "symbol".
        if (symbol != null && !symbol.isEmpty()) param.put("symbol", symbol);
        if (source != null && !source.isEmpty()) param.put("source", source);
        StatTracker.getInstance().track(new StatTracker.Snapshot("NEWS_DETAIL", null, param), true);
      }
      break;
      case 0: {
        displayMode = 0;

        // The tag is set in onCreateView; if that has not run yet, mc is null and the field
        // accesses below throw.
        NewsList mc = (NewsList) newsList.getTag();
        NewsPreference preference = AppState.getInstance().newsPreference;
        // A saved preference takes priority. With no preference and Thai enabled, only the
        // language becomes "TH" while langLabel keeps its old text.
        if (preference != null) {
          mc.selectedNewsType = preference.newsType;
          String language = mc.language = preference.language;
          mc.langLabel.setText(language);
        } else if (AppState.getInstance().settings.isThaiEnabled()) {
          mc.language = "TH";
        }

        mc.changeLanguageView.setVisibility(View.GONE);

        List<NewsType> newsTypes = mc.newsTypes = AppState.getInstance().settings.getNewsTypes();
        // Falls back to the first configured type; an empty list from settings makes get(0) throw
        // IndexOutOfBoundsException.
        if (mc.selectedNewsType == null) mc.selectedNewsType = newsTypes.get(0);

        String newsType = mc.selectedNewsType.getCode();
        mc.typeLabel.setText(mc.selectedNewsType.getName());
        // The picker is hidden when only one type exists, which matches the size check NewsList
        // makes before it opens the picker dialog.
        if (mc.newsTypes.size() > 1) mc.typePicker.setVisibility(View.VISIBLE);
        else mc.typePicker.setVisibility(View.GONE);

        // The catch only covers exceptions thrown while the request is being set up; a failure
        // reported later goes through NewsListCallback, which also hides loadingView.
        try {
          mc.loadingView.setVisibility(View.VISIBLE);
          mc.loadNews(newsType, mc.language);
        } catch (Exception e) {
          mc.loadingView.setVisibility(View.GONE);
          e.printStackTrace();
        }

        flipper.setDisplayedChild(0);
        StatTracker.getInstance().track(new StatTracker.Snapshot("NEWS", null, null), true);
      }
      break;
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    activity = (MainActivity) getActivity();
    View view = inflater.inflate(R.layout.fm_mo_news, container, false);

    ButterKnife.bind(this, view);

    // NewsList binds its own fields to the newsList subview, so it must be created after this
    // fragment's ButterKnife.bind has filled newsList.
    NewsList mc = new NewsList(this, newsList);
    newsList.setTag(mc);

    NewsDetailFragment md = new NewsDetailFragment(this, newsDetail);
    newsDetail.setTag(md);

    return view;
  }
}
