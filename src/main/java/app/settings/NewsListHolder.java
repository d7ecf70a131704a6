/*
 * Drives the news list page: it picks the news type and language, posts the list request and turns
 * the JSON reply into adapter items. loadDefaultNewsSetting restores a saved SavedNewsState from
 * the session or falls back to defaults, then calls loadNews; the type dialog and the refresh
 * listener call loadNews as well. loadNews records each request tag in pendingRequests and posts
 * asynchronously. NewsListCallback moves every outcome to the main thread, where the loading
 * overlay is hidden and refreshing stops. saveSelection writes the current type and language back
 * to the session profile.
 */
package app.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.adapter2.NewsAdapter;
import app.analytics.AppSettings;
import app.analytics.NewsSourceItem;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.binding.NewsFragmentBinding;
import app.news.NewsItem;
import app.payoff.ActionClickListener;
import app.session2.Session;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.ui.ActionClickListener4;
import app.ui.ClickActionHandler;
import app.ui.ClickHandler3;
import app.ui.ClickRouter;
import app.ui.DispatchClickListener;

import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.listview.RefreshListView;
import com.brabetix.streaming.view.text.StreamingButton;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NewsListHolder {
    
    /**
     * Replaced by the session's news source list in loadDefaultNewsSetting; the type dialog
     * indexes into it by position.
     */
    public List<NewsSourceItem> newsTypes;
    
    public final StreamingButton languageButton;
    
    public final NewsAdapter adapter;
    public final HashSet pendingRequests;
    public final RefreshListView newsList;
    public final ResultHandler api;
    public final RelativeLayout loadingLayout;
    public final ImageView enFlag;
    public final ImageView thFlag;
    public final ImageView typePicker;
    public final LinearLayout changeLanguageView;
    /**
     * The same RefreshListView as newsList, assigned in the constructor.
     */
    public final RefreshListView listView;
    public final StreamingTextView titleView;
    
    public final NewsFragment fragment;
    /**
     * EN at construction. It is copied from the saved profile, or set to TH when there is no
     * profile and Thai news is allowed.
     */
    public String language;
    /**
     * Null until a profile supplies it or loadDefaultNewsSetting takes the first news source;
     * refresh and item clicks dereference it.
     */
    public NewsSourceItem selectedType;
    
    public final void loadNews(String newsType, String language) {
        ApiRequest request = new ApiRequest();
            Session session = Session.getInstance();
            String host = session.streamHandler.getHost();
            AppSettings dataCache = session.dataCache;
            String newsUrl = dataCache.getNewsUrl();
            String url = "https://" + host + newsUrl;
            request.url = url;
            HashMap params = request.params;
            params.put("service", "13");
            params.put("newsSymbol", "_ALL");
            params.put("newsType", newsType);
            params.put("newsLanguage", language);

            // The tag is recorded only once the request is fully built; if anything above throws,
            // no tag is added and loadDefaultNewsSetting's catch hides the overlay.
            pendingRequests.add(request.tag);
            ((RealtimeDispatcher) this.api.helper).postAsync(request, new NewsListCallback(this, newsType));
    }
    
    /**
     * Replaces session.profile with a new object each time, so later loadDefaultNewsSetting calls
     * restore this type and language.
     */
    public final void saveSelection() {
        Session session = Session.getInstance();
        String language = this.language;
        NewsSourceItem selectedType = this.selectedType;
        SavedNewsState savedNewsState = new SavedNewsState();
        savedNewsState.language = language;
        savedNewsState.newsSource = selectedType;
        session.profile = savedNewsState;
    }

    /**
     * Names are listed in newsTypes order, so the clicked index maps straight back through
     * newsTypes.get(which).
     */
    public final void showTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        List<NewsSourceItem> items = newsTypes;
        String[] names = new String[items.size()];
        int i = 0;
        for (Iterator itr = items.iterator(); itr.hasNext(); i++) {
            names[i] = ((NewsSourceItem) itr.next()).getName();
        }
        builder.setCancelable(true);
        builder.setTitle("News Type");
        builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Picking a type updates the title, shows the overlay, reloads with the current
                // language and only then saves the choice.
                selectedType = newsTypes.get(which);
                String type = selectedType.getType();
                titleView.setText(selectedType.getName());
                languageButton.setText(language);
                loadingLayout.setVisibility(View.VISIBLE);
                loadNews(type, language);
                saveSelection();
            }
        });
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    public final void loadDefaultNewsSetting() {
        // A saved profile wins over the defaults even when its newsSource is null; the first
        // source is then used below.
        SavedNewsState profile = Session.getInstance().profile;
        if (profile != null) {
            selectedType = profile.newsSource;
            language = profile.language;
            languageButton.setText(language);
        } else if (Session.getInstance().dataCache.getCanShowThaiNews()) {
            language = "TH";
        }

        // The flag picker is hidden on every reload.
        changeLanguageView.setVisibility(View.GONE);

        List<NewsSourceItem> newsSource = Session.getInstance().dataCache.getNewsSource();
        newsTypes = newsSource;

        if (selectedType == null) {
            // An empty source list makes get(0) throw here, outside the try block below.
            selectedType = newsSource.get(0);
        }
        String type = selectedType.getType();
        titleView.setText(selectedType.getName());

        // The type picker appears only when there is more than one source.
        if (newsTypes.size() > 1) {
            typePicker.setVisibility(View.VISIBLE);
        } else {
            typePicker.setVisibility(View.GONE);
        }

        // The overlay is shown before loading and hidden again if building or posting the request
        // throws.
        try {
            loadingLayout.setVisibility(View.VISIBLE);
            loadNews(type, language);
        } catch (Exception e) {
            loadingLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Sets defaults, binds the list layout, gives each click listener this holder and a number,
     * and attaches an empty adapter.
     */
    public NewsListHolder(RelativeLayout rootView, NewsFragment parent) {
        this.newsTypes = new ArrayList();
        this.api = ResultHandler.instance;
        this.pendingRequests = new HashSet();
        this.language = "EN";

        NewsFragmentBinding binding = NewsFragmentBinding.bind(rootView);

        this.languageButton = binding.moNewsChangeLang;
        this.newsList = binding.listView;
        this.changeLanguageView = binding.changeLanguageView;
        this.enFlag = binding.enFlag;
        this.thFlag = binding.thFlag;
        this.typePicker = binding.moNewsTypePicker;
        this.titleView = binding.moNewsFmTitle;
        this.loadingLayout = binding.newsLoading;

        // set event behavior on the button.
        this.titleView.setOnClickListener(new ClickActionHandler(this, 19));
        this.typePicker.setOnClickListener(new ClickRouter(this, 25));
        this.languageButton.setOnClickListener(new ActionClickListener4(this, 22));
        this.enFlag.setOnClickListener(new DispatchClickListener(this, 20));
        this.thFlag.setOnClickListener(new ActionClickListener(this, 26));
        binding.buttonBack.setOnClickListener(new ClickHandler3(this, 29));

        this.fragment = parent;

        // init list view and the adapter.
        Context context = rootView.getContext();
        // The adapter starts with an empty list and an empty language; the parser replaces both
        // once a reply arrives.
        NewsAdapter newsAdapter = new NewsAdapter();
        newsAdapter.items = new ArrayList();
        newsAdapter.language = "";
        LayoutInflater.from(context);
        this.adapter = newsAdapter;
        this.newsList.setAdapter(this.adapter);
        this.newsList.setOnItemClickListener(new NewsItemClickListener(this));
        this.listView = newsList;
        // Pull to refresh reloads the current type and language through NewsRefreshListener.
        this.listView.setRefreshListener(new NewsRefreshListener(this));
    }

    /**
     * Keeps the requested type for the parser. Each of its three outcomes posts a runnable to the
     * main looper.
     */
    private final class NewsListCallback implements HttpCallback {
        private final NewsListHolder holder;
        private final String newsType;

        public NewsListCallback(NewsListHolder holder, String newsType) {
            this.holder = holder;
            this.newsType = newsType;
        }

        @Override
        public final void onFailure(HttpCall call, IOException e) {
            // A network failure only hides the overlay and stops refreshing; the list keeps its
            // old items.
            new Handler(Looper.getMainLooper()).post(new NewsListHolder.NewsListCallback.FailureHideRunnable(this));
        }

        @Override
        public final void onResponse(HttpCall call, HttpResponse response) {
            // A non-successful status posts the overlay hide. Only a successful body is read and
            // handed to the parser.
            if (!response.successful) {
                new Handler(Looper.getMainLooper()).post(new EmptyResponseHideRunnable(this));
                return;
            }
            // The body is read on the callback's thread, and only the bytes move to the main
            // thread.
            byte[] bytes = response.body.bytes();
            new Handler(Looper.getMainLooper()).post(new NewsResponseParser(this, bytes));
        }

        private final class FailureHideRunnable implements Runnable {
            private final NewsListCallback callback;

            public FailureHideRunnable(NewsListCallback callback) {
                this.callback = callback;
            }

            @Override
            public final void run() {
                NewsListHolder holder = this.callback.holder;
                holder.loadingLayout.setVisibility(View.GONE);
                holder.listView.stopRefreshing();
            }
        }

        private final class EmptyResponseHideRunnable implements Runnable {
            private final NewsListCallback callback;

            public EmptyResponseHideRunnable(NewsListCallback callback) {
                this.callback = callback;
            }

            @Override
            public final void run() {
                NewsListHolder holder = this.callback.holder;
                holder.loadingLayout.setVisibility(View.GONE);
                holder.listView.stopRefreshing();
            }
        }

        private final class NewsResponseParser implements Runnable {
            private final byte[] bytes;
            private final NewsListCallback callback;

            public NewsResponseParser(NewsListCallback callback, byte[] bytes) {
                this.callback = callback;
                this.bytes = bytes;
            }

            @Override
            public final void run() {
                NewsListCallback callback = this.callback;
                String type = callback.newsType;
                NewsListHolder holder = callback.holder;

                try {
                    byte[] source = bytes;
                    // The body is decoded as ISO-8859-1, one char per byte, before JSON parsing.
                    String text = new String(source, StandardCharsets.ISO_8859_1);
                    JSONObject result = new JSONObject(text);
                    Object resultCode = result.get("result");

                    // Only a result equal to T fills the list; any other value reads strMsg and
                    // leaves the items unchanged.
                    if ("T".equals(resultCode)) {
                        // The language button is invisible for types IQ and MC, in any letter
                        // case. For other types it is visible only when Thai news is allowed.
                        if (type.equalsIgnoreCase("IQ")
                                || type.equalsIgnoreCase("MC")) {
                            holder.languageButton.setVisibility(View.INVISIBLE);
                        } else if (Session.getInstance().dataCache.getCanShowThaiNews()) {
                            holder.languageButton.setVisibility(View.VISIBLE);
                        } else {
                            holder.languageButton.setVisibility(View.INVISIBLE);
                        }

                        JSONArray newsArray = result.getJSONArray("data");
                        ArrayList newsList = new ArrayList();
                        // Each data entry becomes a NewsItem in reply order. A non-object entry
                        // throws, and since the adapter is touched only after the loop, it keeps
                        // its old items.
                        for (int i = 0; i < newsArray.length(); i++) {
                            JSONObject item = (JSONObject) newsArray.get(i);
                            newsList.add(new NewsItem(item));
                        }

                        ArrayList items = holder.adapter.items;
                        // The new list replaces the old one only when the adapter already has a
                        // list and the two lists' hash codes differ; the adapter's language is set
                        // to the news type at the same time.
                        if (items != null && items.hashCode() != newsList.hashCode()) {
                            NewsAdapter adapter = holder.adapter;
                            try {
                                adapter.items = newsList;
                                adapter.language = type;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // notifyDataSetChanged runs even when the items were kept.
                        holder.adapter.notifyDataSetChanged();
                    } else {
                        result.getString("strMsg");
                    }
                    // Hiding the overlay and stopping the refresh happen on every path: success, a
                    // non-T result or an exception.
                    holder.loadingLayout.setVisibility(View.GONE);
                    holder.listView.stopRefreshing();
                } catch (Exception e) {
                    holder.loadingLayout.setVisibility(View.GONE);
                    holder.listView.stopRefreshing();
                    e.printStackTrace();
                }
            }
        }
    }

}
