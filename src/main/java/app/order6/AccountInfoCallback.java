/*
 * Handles the HTTP reply to an account info query. A successful body is parsed as AccountInfo
 * responses for the account's front type. The first AccountInfo entry is cached under key and
 * delivered to the listener. Each other outcome posts its own runnable to the same listener: no
 * matching entry, an unsuccessful status, or an exception while reading or parsing. A network
 * failure posts a TaskRunnable. Every path delivers through activity.runOnUiThread, so the
 * listener never runs on the HTTP thread.
 */
package app.order6;

import android.app.Activity;

import app.account4.AccountEquityInfo;
import app.alert.CallbackTaskRunnable;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.nav.ResponseFailureRunnable;
import app.ui.TaskRunnable;

import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.streaming.util.DispatchRunnable;

import io.sentry.MainAccountInfoListener;

import java.io.IOException;
import java.util.Iterator;

public final class AccountInfoCallback
    implements HttpCallback
{
    public final AccountInfoCache cache;
    public final Activity activity;
    public final MainAccountInfoListener callback;
    public final AccountEquityInfo accountKey;
    public final String key;

    public AccountInfoCallback(AccountInfoCache cache, Activity activity, MainAccountInfoListener callback, AccountEquityInfo accountKey, String key)
    {
        this.cache = cache;
        this.activity = activity;
        this.callback = callback;
        this.accountKey = accountKey;
        this.key = key;
    }

    @Override
    public void onFailure(HttpCall call, IOException e)
    {
        TaskRunnable task = new TaskRunnable(this.callback, call, e);
        this.activity.runOnUiThread(task);
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response)
    {
        AccountInfoCache cache = this.cache;
        MainAccountInfoListener callback = this.callback;
        Activity activity = this.activity;
        try
        {
            // The body is read before the status check, so the unsuccessful branch can hand the
            // raw bytes to ResponseFailureRunnable.
            byte[] data = response.body.bytes();
            if (response.successful)
            {
                Iterator iterator = QueryResponse.parse(QueryResponse.QueryType.AccountInfo, this.accountKey.frontType, data).iterator();
                QueryResponse accountInfo = null;
                // Only the first entry whose type is AccountInfo is kept; the loop breaks there
                // and ignores any later matches.
                while (iterator.hasNext())
                {
                    QueryResponse resp = (QueryResponse) iterator.next();
                    if (QueryResponse.QueryType.AccountInfo == resp.type)
                    {
                        accountInfo = resp;
                        break;
                    }
                }
                if (accountInfo != null)
                {
                    // The cache is written on the callback thread before the UI post, and an
                    // earlier entry under the same key is replaced.
                    cache.infoMap.put(key, accountInfo);
                    activity.runOnUiThread(new com.google.firebase.messaging.e_2(4, callback, accountInfo));
                    return;
                }
                // A successful response that yields no AccountInfo entry, including an empty parse
                // result, ends up here.
                activity.runOnUiThread(new DispatchRunnable(4, callback, response));
                return;
            }
            activity.runOnUiThread(new ResponseFailureRunnable(1, data, callback, response));
            return;
        }
        catch (Exception ex)
        {
            // Any exception, from reading the body or from parsing, is reported through
            // CallbackTaskRunnable instead of escaping the HTTP callback.
            activity.runOnUiThread(new CallbackTaskRunnable(4, callback, response));
            return;
        }

    }
}
