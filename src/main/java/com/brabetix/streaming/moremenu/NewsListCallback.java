/*
 * Receives the outcome of one loadNews request and moves all UI work to the main looper. A network
 * failure or an unsuccessful status posts a runnable that hides the spinner and ends the
 * pull-to-refresh. A successful response has its body bytes read first and is then handed to
 * ParseNewsResponseRunnable. newsType is kept so the parser knows which type produced the data.
 */
package com.brabetix.streaming.moremenu;

import android.os.Handler;
import android.os.Looper;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

import java.io.IOException;

public final class NewsListCallback implements HttpCallback {
  public final NewsList list;
  public final String newsType;

  public NewsListCallback(NewsList list, String newsType) {
    this.list = list;
    this.newsType = newsType;
  }

  @Override
  public final void onFailure(HttpCall call, IOException e) {
    new Handler(Looper.getMainLooper()).post(new RefreshFailedRunnable(this));
  }

  @Override
  public final void onResponse(HttpCall call, HttpResponse response) throws IOException {
    if (!response.isSuccessful()) {
      new Handler(Looper.getMainLooper()).post(new RefreshErrorRunnable(this));
      return;
    }

    // The body is read and parsed only after a successful response
    byte[] data = response.body.bytes();
    // The body is fully read on the callback's thread, so the posted runnable only parses bytes
    // already in memory.
    new Handler(Looper.getMainLooper()).post(new ParseNewsResponseRunnable(this, data));
  }
}
