/*
 * OkHttp callback that moves every outcome onto the activity's UI thread. HTTP errors go to
 * onErrorResponse, I/O failures to an IoErrorTask, and a successful body becomes a T for
 * onSuccess. When T is String the body is passed unchanged; any other type is parsed with Gson.
 */
package network;

import android.app.Activity;

import app.payoff.ResetViewTask;

import com.google.firebase.perf.session.IoErrorTask;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** Base HTTP callback that converts the JSON response body to {@code T}. */
public abstract class JsonCallback<T> implements Callback {

  public final Activity activity;
  public final Class<T> type;
  public final JsonCallbackListener listener;

  public JsonCallback(
      Activity activity,
      Class<T> type,
      JsonCallbackListener listener) {
    this.activity = activity;
    this.type = type;
    this.listener = listener;
  }

  public void onErrorResponse(int errorCode, String body) {
    listener.onHttpError();
  }

  public void onIoError(Request request, IOException exception) {
    listener.onNetworkError();
  }

  public abstract void onSuccess(T result);

  @Override
  public void onFailure(Call call, IOException e) {
    activity.runOnUiThread(new IoErrorTask(this, call, e, 1));
  }

  @Override
  public final void onResponse(Call call, Response response) throws IOException {
    final int statusCode = response.code();
    // The body is read once, before branching, because the error path needs it too; string()
    // consumes and closes the body.
    final String body = response.body().string();
    if (!response.isSuccessful()) {
      activity.runOnUiThread(() -> onErrorResponse(statusCode, body));
      return;
    }

    Object parsed = body;
    if (type != String.class) {
      parsed = null;
      try {
        parsed = new Gson().fromJson(body, type);
      } catch (Exception e) {
        // An unparsable body is handled as a missing result below.
      }
    }
    // A null result, which comes from a Gson parse error or from an empty body that Gson maps to
    // null, posts a ResetViewTask instead of calling onSuccess.
    if (parsed != null) { final T result = (T) parsed; activity.runOnUiThread(() -> onSuccess(result)); }
    else activity.runOnUiThread(new ResetViewTask(this, 1));
  }
}
