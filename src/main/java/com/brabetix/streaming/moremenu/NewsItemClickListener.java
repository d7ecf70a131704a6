package com.brabetix.streaming.moremenu;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpMethod;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;

import com.brabetix.streaming.util.ApiRequest;

import entity.NewsState;
import format.NumberFormatter;
import state.AppState;

import java.io.IOException;
import java.util.HashMap;

/**
 * Opens a news row: marks it read, loads its detail XML into the detail page and flips to it.
 */
public final class NewsItemClickListener implements AdapterView.OnItemClickListener {
    public final NewsList list;

    public NewsItemClickListener(NewsList list) {
        this.list = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final NewsState item = (NewsState) list.adapter.getItem(position);
        // The read-state key is source followed by id, as the rows look it up.
        if (NumberFormatter.readNewsMap == null) {
            NumberFormatter.readNewsMap = new HashMap<>();
        }
        NumberFormatter.readNewsMap.put(item.source + item.id, Boolean.TRUE);

        String newsType = list.selectedNewsType.getCode();
        NewsFragment fragment = list.fragment;
        final NewsDetailFragment detail = (NewsDetailFragment) fragment.newsDetail.getTag();
        detail.newsState = item;
        detail.viewOption.setVisibility(View.INVISIBLE);
        detail.viewOption.setEnabled(true);
        detail.loadingView.setVisibility(View.VISIBLE);
        detail.tvSymbol.setText(item.getSymbol(newsType));

        ApiRequest request = new ApiRequest();
        request.url = "https://" + AppState.getInstance().server.getHost() + item.filePath;
        request.method = HttpMethod.GET;
        request.params.put("newsSymbol", "_ALL");
        list.httpRequests.add(request.tag);
        ((RealtimeDispatcher) list.apiClient.helper).dispatchAsync(request, new HttpCallback() {
            @Override
            public void onFailure(HttpCall call, IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> detail.loadingView.setVisibility(View.GONE));
            }

            @Override
            public void onResponse(HttpCall call, HttpResponse response) throws IOException {
                byte[] data = response.body.bytes();
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        // The body is TIS-620 text.
                        detail.renderNewsXml(new String(data, "TIS-620"));
                    } catch (Exception e) {
                        detail.loadingView.setVisibility(View.GONE);
                    }
                });
            }
        });

        fragment.symbol = item.getSymbol(newsType);
        fragment.source = newsType;
        fragment.showPage(1);
    }
}
