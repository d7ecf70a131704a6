/*
 * Runs on the main thread with the raw body of a news response. It decodes the bytes and parses
 * them as JSON. On result "T" it sets whether the language button is visible, builds NewsState
 * items from "data", puts them into the adapter, and refreshes the list. Every path, including
 * exceptions, ends by hiding loadingView and completing the pull-to-refresh.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import adapters.NewsAdapter;
import entity.NewsState;
import state.AppState;

public final class ParseNewsResponseRunnable implements Runnable {
    public final NewsListCallback newsListCallback;
    public final byte[] bytes;
    
    public ParseNewsResponseRunnable(NewsListCallback newsListCallback, byte[] bytes) {
        this.newsListCallback = newsListCallback;
        this.bytes = bytes;
    }
    
    @Override
    public final void run() {
        try {
            // ISO-8859-1 turns each byte into exactly one char, so this decoding step itself never
            // fails.
            String res = new String(bytes, StandardCharsets.ISO_8859_1);

            JSONObject resJson = new JSONObject(res);
            // equals is true only for the string "T"; a missing "result" key makes get throw,
            // which sends control to the catch below.
            if ("T".equals(resJson.get("result"))) {
                // Types "IQ" and "MC" hide the language button in any letter case; INVISIBLE keeps
                // its space in the layout.
                if (newsListCallback.newsType.equalsIgnoreCase("IQ") || newsListCallback.newsType.equalsIgnoreCase("MC")) {
                    newsListCallback.list.langLabel.setVisibility(View.INVISIBLE);
                } else {
                    // For the other types, the button shows only when Thai is enabled in settings.
                    if (AppState.getInstance().settings.isThaiEnabled()) {
                        newsListCallback.list.langLabel.setVisibility(View.VISIBLE);
                    } else {
                        newsListCallback.list.langLabel.setVisibility(View.INVISIBLE);
                    }
                }

                JSONArray data = resJson.getJSONArray("data");
                List<NewsState> newsList = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    // Each element must be a JSONObject; anything else throws ClassCastException,
                    // which the outer catch handles.
                    JSONObject item = (JSONObject) data.get(i);
                    NewsState news = new NewsState(item);
                    newsList.add(news);
                }

                NewsAdapter adapter = newsListCallback.list.adapter;
                String newsType = newsListCallback.newsType;
                List<NewsState> items = adapter.items;
                // Items are only replaced when the adapter already has a list that differs from the new one
                if (items != null && items.hashCode() != newsList.hashCode()) {
                    try {
                        adapter.items = newsList;
                        adapter.newsType = newsType;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The list is redrawn even when the items were left unchanged.
                adapter.notifyDataSetChanged();
            } else {
                // The message is read but not used; a missing "strMsg" key throws and goes through
                // the catch.
                resJson.getString("strMsg");
            }
            
            // Reached after both a "T" result and any other result, so the spinner and the refresh
            // state are always reset.
            newsListCallback.list.loadingView.setVisibility(View.GONE);
            newsListCallback.list.refreshListView.onRefreshComplete();
        } catch (Exception e) {
            newsListCallback.list.loadingView.setVisibility(View.GONE);
            newsListCallback.list.refreshListView.onRefreshComplete();
            e.printStackTrace();
        }
    }
}
