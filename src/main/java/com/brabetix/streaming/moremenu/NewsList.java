/*
 * Controls the news list page. It binds the page's views, attaches the adapter and item-click
 * listener, and registers a pull-to-refresh listener. loadNews sends one request through
 * RealtimeDispatcher with a NewsListCallback, and the runnables that callback posts fill the
 * adapter and hide loadingView. language and selectedNewsType hold the current choice, which
 * NewsFragment seeds. Each change made through a flag or the type picker reloads the list and
 * saves a new NewsPreference in AppState, and showPage(0) restores that preference the next time
 * the page opens.
 */
package com.brabetix.streaming.moremenu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.listview.RefreshListView;

import adapters.NewsAdapter;
import app.message.ResultHandler;
import app.message.RealtimeDispatcher;
import model.NewsType;
import com.brabetix.streaming.util.ApiRequest;
import news.NewsPreference;
import news.RefreshListener;
import state.AppState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class NewsList {
  public final NewsFragment fragment;
  public final NewsAdapter adapter;
  public final RefreshListView refreshListView;
  /**
   * The shared instance; its helper is cast to RealtimeDispatcher in loadNews, so it must be one
   * for sending to work.
   */
  public final ResultHandler apiClient = ResultHandler.instance;
  /**
   * loadNews adds the tag of every request it sends.
   */
  public final HashSet<String> httpRequests = new HashSet<>();
  /**
   * Starts as "EN"; NewsFragment.showPage(0) overwrites it from the saved preference or the Thai
   * setting.
   */
  public String language = "EN";
  public List<NewsType> newsTypes = new ArrayList<>();
  /**
   * Stays null until NewsFragment.showPage(0) picks one; the flag handlers dereference it, so they
   * rely on that having happened.
   */
  public NewsType selectedNewsType = null;

  @BindView(R.id.mo_news_fm_title)
  TextView titleLabel;

  @BindView(R.id.mo_news_change_lang)
  Button langLabel;

  @BindView(R.id.listView)
  ListView listView;

  @BindView(R.id.change_language_view)
  LinearLayout changeLanguageView;

  @BindView(R.id.en_flag)
  ImageView enFlag;

  @BindView(R.id.th_flag)
  ImageView thFlag;

  @BindView(R.id.mo_news_type_picker)
  ImageView typePicker;

  @BindView(R.id.mo_news_fm_type)
  TextView typeLabel;

  @BindView(R.id.news_loading)
  View loadingView;


  public NewsList(NewsFragment fragment, View view) {
    // Binding must come first: listView, used just below, is filled only by this call.
    ButterKnife.bind(this, view);

    this.fragment = fragment;

    adapter = new NewsAdapter(view.getContext());
    listView.setAdapter(adapter);

    NewsItemClickListener listener = new NewsItemClickListener(this);
    listView.setOnItemClickListener(listener);

    // The layout's listView must actually be a RefreshListView; otherwise this cast throws
    // ClassCastException.
    refreshListView = (RefreshListView) listView;
    refreshListView.setRefreshListener(new RefreshListener(this));
  }

  public final void loadNews(String newsType, String newsLanguage) {
    ApiRequest request = new ApiRequest();

    AppState s = AppState.getInstance();
    request.url = "https://" + s.server.getHost() + s.settings.getNewsPath();
    // service and newsSymbol are fixed values; only the news type and the language change between
    // calls.
    request.params.put("service", "13");
    request.params.put("newsSymbol", "_ALL");
    request.params.put("newsType", newsType);
    request.params.put("newsLanguage", newsLanguage);

    httpRequests.add(request.tag);

    ((RealtimeDispatcher) apiClient.helper).send(request, new NewsListCallback(this, newsType));
  }

  /**
   * Shows a cancelable dialog listing the type names in the same order as newsTypes, so the
   * clicked index maps straight back to a NewsType.
   */
  public final void showTypePicker() {
    AlertDialog.Builder pickSymbol = new AlertDialog.Builder(fragment.getActivity());

    int i = 0;
    String[] pickList = new String[newsTypes.size()];
    for (NewsType newsType : newsTypes) {
      pickList[i] = newsType.getName();
      i++;
    }

    pickSymbol.setCancelable(true);
    pickSymbol.setTitle("News Type");
    pickSymbol.setItems(pickList, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialog, int which) {
        // Choosing a type keeps the current language, shows the spinner, reloads, and saves the
        // new pair as the preference.
        selectedNewsType = newsTypes.get(which);

        String newsType = selectedNewsType.getCode();
        typeLabel.setText(selectedNewsType.getName());
        langLabel.setText(language);
        loadingView.setVisibility(View.VISIBLE);
        loadNews(newsType, language);

        NewsPreference preference = new NewsPreference(language, selectedNewsType);
        AppState.getInstance().newsPreference = preference;
      }
    });

    AlertDialog pickSymbolDialog = pickSymbol.show();
    pickSymbolDialog.setCanceledOnTouchOutside(true);
  }

  @OnClick(R.id.button_back)
  public void back() {
    final AppState appState = AppState.getInstance();
    // Navigates to the menu given by iconResourceId in the session's search-history menu
    // configuration.
    fragment.activity.navigateTo(app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
  }

  @OnClick(R.id.mo_news_change_lang)
  public void changeLanguageButtonDidClick() {
    // Each click flips the language panel between VISIBLE and GONE.
    if (changeLanguageView.getVisibility() == View.VISIBLE) {
      changeLanguageView.setVisibility(View.GONE);
    } else {
      changeLanguageView.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.en_flag)
  public void enFlagDidClick() {
    langLabel.setText("EN");
    String newsType = selectedNewsType.getCode();
    typeLabel.setText(selectedNewsType.getName());
    loadingView.setVisibility(View.VISIBLE);
    // language is updated before the load here; thFlagDidClick updates it afterwards but passes
    // the literal "TH", so both send the new language.
    language = "EN";
    loadNews(newsType, "EN");
    changeLanguageView.setVisibility(View.GONE);

    NewsPreference preference = new NewsPreference(language, selectedNewsType);
    AppState.getInstance().newsPreference = preference;
  }

  @OnClick(R.id.th_flag)
  public void thFlagDidClick() {
    langLabel.setText("TH");
    String newsType = selectedNewsType.getCode();
    typeLabel.setText(selectedNewsType.getName());
    loadingView.setVisibility(View.VISIBLE);
    // The panel is closed before the load, and the new choice is saved as the preference.
    changeLanguageView.setVisibility(View.GONE);
    loadNews(newsType, "TH");
    language = "TH";

    NewsPreference preference = new NewsPreference(language, selectedNewsType);
    AppState.getInstance().newsPreference = preference;
  }

  @OnClick(R.id.mo_news_type_picker)
  public void newsTypePickerDidClick() {
    changeLanguageView.setVisibility(View.GONE);
    // The picker opens only when there is more than one type; a single type just closes the
    // language panel.
    if (newsTypes.size() > 1) showTypePicker();
  }

  @OnClick(R.id.mo_news_fm_type)
  public void newsTypeLabelDidClick() {
    // Behaves the same as tapping the picker icon.
    changeLanguageView.setVisibility(View.GONE);
    if (newsTypes.size() > 1) showTypePicker();
  }
}
