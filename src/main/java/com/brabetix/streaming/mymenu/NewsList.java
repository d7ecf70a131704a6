/*
 * Runs the news list screen inside a given root view. It fetches the list for the selected source
 * type and language, shows it in a pull-to-refresh list, and on a tap marks the item read,
 * prepares the detail fragment and requests the item's page. selectedSource and language are
 * shared by all the handlers and are saved into the user session by saveState. restoreState must
 * run before any tap, refresh or flag click, because selectedSource starts out null.
 * requestNewsList keeps only the newest request's tag, and responses to older requests are dropped
 * when they reach the main thread.
 */
package com.brabetix.streaming.mymenu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.R;
import app.analytics.AppSettings;
import app.analytics.NewsSourceItem;
import com.brabetix.streaming.mymenu.adapter.NewsListAdapter;
import app.news.NewsItem;
import com.brabetix.streaming.mymenu.store.NewsReadStore;
import app.session2.PortEqStats;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.view.listview.RefreshListView;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsList {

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

  /**
   * Sent as the "service" parameter on every list request.
   */
  private final String serviceId = "13";
  private R2d2Client client = EventDispatcher.getClient();
  private RefreshListView refreshListView;
  /**
   * Holds only the tag of the most recent list request, because requestNewsList clears it before
   * adding. The main-thread part of the response handler ignores any response whose tag is no
   * longer here.
   */
  private Set<String> requestedTags = new HashSet<>();
  private View rootView;
  /**
   * Default language; restoreState replaces it with a saved value, or with "TH" when the settings
   * allow Thai news.
   */
  String language = "EN";
  private List<NewsSourceItem> newsSources = new ArrayList<>();
  /**
   * Null until restoreState sets it; the item-click, refresh and flag handlers all call getType on
   * it.
   */
  NewsSourceItem selectedSource = null;
  final NewsListAdapter adapter;
  NewsFragment fragment;

  /**
   * ButterKnife.bind must run first, since it fills listView before the adapter and listeners are
   * attached to it.
   */
  public NewsList(View rootView, final NewsFragment fragment) {
    this.rootView = rootView;
    ButterKnife.bind(this, rootView);
    this.fragment = fragment;

    adapter = new NewsListAdapter(rootView.getContext());
    this.listView.setAdapter(adapter);

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewsItem newsItem = adapter.getNewsItem(position);
        String newsId = newsItem.getId();

        /* save isRead */
        if (NewsReadStore.readItems == null) {
          NewsReadStore.load();
        }
        // The id is marked read before navigating, so the list shows the item as read once the
        // user returns.
        NewsReadStore.readItems.put(newsId, true);
        String logTitle = newsItem.getTitle(adapter.language);
        // A failure to record usage is only logged, so opening the detail page still goes ahead.
        try {
          PortEqStats.getInstance().recordUsage(logTitle);
        } catch (Exception error) {
          String msg = error.getMessage();
          Log.e("SenseCollectStat", msg);
        }

        /* prepare news detail page */
        NewsFragment fragment = NewsList.this.fragment;
        String source = selectedSource.getType();
        // The detail fragment is kept as the tag of the newsDetail view, and every field set below
        // is reset on it before each new item is shown.
        NewsDetailFragment fm = (NewsDetailFragment) fragment.newsDetail.getTag();
        fm.loadingView.setVisibility(View.VISIBLE);
        fm.pdfLoadingView.setVisibility(View.GONE);
        fm.wvNewsDetail.getSettings().setBuiltInZoomControls(false);
        fm.wvNewsDetail.getSettings().setSupportZoom(false);
        fm.newsHolder = newsItem;
        fm.viewOption.setText(R.string.view_pdf);
        fm.viewOption.setVisibility(View.INVISIBLE);
        fm.tvSymbol.setText(newsItem.getTitle(source));
        fm.newsType = source;
        String detailUrl = "https://" + UserSession.getInstance().systemServer.getHost()
            + newsItem.filePath;
        ApiRequest detailRequest = new ClientInfoParams();
        detailRequest.url = detailUrl;
        detailRequest.params.put("newsSymbol", "_ALL");
        // The request tag is added to the detail fragment's completedUrls before the request is
        // sent.
        fm.completedUrls.add(detailRequest.tag);
        fm.reporter.getApiClient().send(detailRequest, fm.newNewsDetailCallback(detailRequest));
        fragment.symbol = newsItem.getTitle(source);
        fragment.source = source;

        // Symbol and source are set on the fragment before it switches to sub-page 1.
        fragment.showSubPage(1);

      }
    };
    this.listView.setOnItemClickListener(itemClickListener);

    // The layout's list is expected to be a RefreshListView; the cast throws ClassCastException
    // otherwise.
    refreshListView = (RefreshListView) this.listView;
    refreshListView.setRefreshListener(new RefreshListView.RefreshListener() {

      @Override
      public void onRefresh(RefreshListView listView) {
        // The list is disabled while refreshing; both callbacks in requestNewsList stop the
        // refresh indicator.
        listView.setEnabled(false);
        requestNewsList(selectedSource.getType(), language);
      }
    });
  }

  /**
   * Restores the language and source from the user session, or picks defaults, then updates the
   * labels and starts the first list request.
   */
  public void restoreState() {
    NewsSaveState saveState = UserSession.getInstance().newsSaveState;
    if (saveState != null) {
      selectedSource = saveState.source;
      language = saveState.language;
      langLabel.setText(language);
    } else {
      // With no saved state the language stays "EN" unless Thai news is allowed, in which case it
      // becomes "TH".
      AppSettings afterLoginMessage = UserSession.getInstance().afterLoginMessage;
      boolean canShowThaiNews = afterLoginMessage.getFvCanShowThaiNews();
      if (canShowThaiNews) {
        language = "TH";
      }
      langLabel.setText(language);
    }

    changeLanguageView.setVisibility(View.GONE);

    AppSettings afterLoginMessage = UserSession.getInstance().afterLoginMessage;
    // An empty source list makes get(0) below throw IndexOutOfBoundsException, which this method
    // does not catch.
    this.newsSources = afterLoginMessage.getNewsSource();
    if (selectedSource == null) {
      selectedSource = this.newsSources.get(0);
    }

    String type = selectedSource.getType();
    typeLabel.setText(selectedSource.getName());

    // The picker is shown only when there is more than one source to choose; both click handlers
    // check the same size.
    if (newsSources.size() > 1) {
      typePicker.setVisibility(View.VISIBLE);
    } else {
      typePicker.setVisibility(View.GONE);
    }

    // This catch only covers errors raised while the request is built and sent; later failures
    // arrive through the callback.
    try {
      loadingView.setVisibility(View.VISIBLE);
      requestNewsList(type, language);
    } catch (Exception e) {
      loadingView.setVisibility(View.GONE);
      e.printStackTrace();
    }
  }

  @OnClick(R.id.mo_news_fm_type)
  public void newsTypeLabelDidClick() {
    this.changeLanguageView.setVisibility(View.GONE);
    if (newsSources.size() > 1) {
      this.showNewsTypeDialog();
    }
  }

  @OnClick(R.id.mo_news_type_picker)
  public void newsTypePickerDidClick() {
    this.changeLanguageView.setVisibility(View.GONE);
    if (newsSources.size() > 1) {
      this.showNewsTypeDialog();
    }
  }

  /**
   * Lists the source names in the order of newsSources, so the tapped index which maps straight
   * back to a source.
   */
  private void showNewsTypeDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
    String[] items = new String[this.newsSources.size()];
    int i = 0;
    for (NewsSourceItem newsSource : this.newsSources) {
      items[i] = newsSource.getName();
      i++;
    }
    builder.setCancelable(true);
    builder.setTitle("News Type");
    builder.setItems(items, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        selectedSource = newsSources.get(which);
        String type = selectedSource.getType();
        typeLabel.setText(selectedSource.getName());
        langLabel.setText(language);

        loadingView.setVisibility(View.VISIBLE);
        requestNewsList(type, language);

        // The new choice is saved so that restoreState reuses it next time.
        saveState();
      }
    });

    AlertDialog alert = builder.show();
    alert.setCanceledOnTouchOutside(true);
  }

  @OnClick(R.id.mo_news_change_lang)
  public void changeLanguageButtonDidClick() {
    if (this.changeLanguageView.getVisibility() == View.VISIBLE) {
      this.changeLanguageView.setVisibility(View.GONE);
    } else {
      this.changeLanguageView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Sets language to "EN" before requesting, then saves that state.
   */
  @OnClick(R.id.en_flag)
  public void enFlagDidClick() {
    langLabel.setText("EN");
    String type = selectedSource.getType();
    typeLabel.setText(selectedSource.getName());
    loadingView.setVisibility(View.VISIBLE);
    language = "EN";
    requestNewsList(type, language);
    changeLanguageView.setVisibility(View.GONE);
    saveState();
  }

  @OnClick(R.id.th_flag)
  public void thFlagDidClick() {
    langLabel.setText("TH");
    String type = selectedSource.getType();
    typeLabel.setText(selectedSource.getName());
    loadingView.setVisibility(View.VISIBLE);
    this.changeLanguageView.setVisibility(View.GONE);
    // "TH" is passed directly and language is set right after; saveState sees "TH" either way.
    requestNewsList(type, "TH");
    language = "TH";
    saveState();
  }

  /**
   * Replaces the session snapshot with the current language and source, which restoreState reads
   * first.
   */
  private void saveState() {
    UserSession.getInstance().newsSaveState = new NewsSaveState(language, selectedSource);
  }

  @OnClick(R.id.button_back)
  public void back() {
    fragment.mainActivity.selectTab(UserSession.getInstance().customizeManager.getMymenuPosition(), 0,
        false);
  }

  /**
   * Requests the news list for one type and language, then posts every view update to the main
   * looper.
   */
  public void requestNewsList(final String newsType, final String newsLanguage) {
    ApiRequest apiRequest = new ClientInfoParams();
    UserSession userSession = UserSession.getInstance();
    apiRequest.url = "https://" + userSession.systemServer.getApiHost() + userSession.afterLoginMessage
        .getNewsUrl();
    apiRequest.params.put("service", serviceId);
    apiRequest.params.put("newsSymbol", "_ALL");
    apiRequest.params.put("newsType", newsType);
    apiRequest.params.put("newsLanguage", newsLanguage);
    new StringBuilder("requestNewsList url[").append(apiRequest.url).append("]");
    // Clearing before adding leaves exactly one live tag, so an earlier in-flight response is
    // dropped when its runnable runs.
    requestedTags.clear();
    requestedTags.add(apiRequest.tag);
    final String requestTag = apiRequest.tag;
    client.getApiClient().send(apiRequest, new Callback() {

      @Override
      public void onFailure(Request request, IOException e) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
          public void run() {
            loadingView.setVisibility(View.GONE);
            refreshListView.stopRefreshing();
          }
        });
      }

      @Override
      public void onResponse(Response response) throws IOException {
        new StringBuilder("requestNewsList onResponse isSuccessful[").append(response.isSuccessful())
            .append("]");
        if (!response.isSuccessful()) {
          // On a failed status the body is closed and only the loading and refresh indicators are
          // reset; the list is left as it was.
          response.body().close();
          Handler handler = new Handler(Looper.getMainLooper());
          handler.post(new Runnable() {
            public void run() {
              loadingView.setVisibility(View.GONE);
              refreshListView.stopRefreshing();
            }
          });
          return;
        }
        // The body is read into bytes on the callback's thread; only the parsing and view updates
        // run on the main looper.
        final byte[] bytes = response.body().bytes();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
          public void run() {
            if (!requestedTags.contains(requestTag)) {
              return;
            }
            try {
              // ISO-8859-1 maps each byte to exactly one char before the text is parsed as JSON.
              String responseData = new String(bytes, StandardCharsets.ISO_8859_1);
              JSONObject obj = new JSONObject(responseData);
              // Only a "result" of "T" counts as success; otherwise strMsg is read, and a missing
              // key throws into the catch below.
              if ("T".equals(obj.get("result"))) {

                // For the IQ and MC types the language button is hidden; for other types it is
                // shown only when Thai news is allowed.
                if (newsType.equalsIgnoreCase("IQ") || newsType.equalsIgnoreCase("MC")) {
                  langLabel.setVisibility(View.INVISIBLE);
                } else {
                  AppSettings afterLoginMessage = UserSession.getInstance()
                      .afterLoginMessage;
                  boolean canShowThaiNews = afterLoginMessage.getFvCanShowThaiNews();
                  if (canShowThaiNews) {
                    langLabel.setVisibility(View.VISIBLE);
                  } else {
                    langLabel.setVisibility(View.INVISIBLE);
                  }
                }

                JSONArray dataArray = obj.getJSONArray("data");
                List<NewsItem> list = new ArrayList<>();

                for (int i = 0; i < dataArray.length(); i++) {
                  JSONObject json = (JSONObject) dataArray.get(i);
                  NewsItem newsItem = new NewsItem(json);
                  list.add(newsItem);
                }
                NewsListAdapter newsAdapter = adapter;
                /* replace the items only when the received list differs */
                if (newsAdapter.items != null && newsAdapter.items.hashCode() != list.hashCode()) {
                  try {
                    newsAdapter.items = list;
                    // adapter.language is set to the news type, and the item-click handler passes
                    // it to getTitle.
                    newsAdapter.language = newsType;
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
                // Called on every success, whether or not the items were replaced.
                adapter.notifyDataSetChanged();
              } else {
                String errorMsg = obj.getString("strMsg");
                if (errorMsg != null) {
                  errorMsg.length();
                }
              }
              // Both the success and error-result paths hide the loading view and stop refreshing;
              // the catch does the same when parsing fails.
              loadingView.setVisibility(View.GONE);
              refreshListView.stopRefreshing();
            } catch (Exception e) {
              loadingView.setVisibility(View.GONE);
              refreshListView.stopRefreshing();
              e.printStackTrace();
            }
          }
        });
      }
    });
  }

}
