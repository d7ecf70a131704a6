/*
 * Sends each request as POST through a new RetryingExecutor built over the stored client, with a
 * retry count of 3 and the caller's callback.
 */
package app.notification.net;

import app.http.HttpMethod;
import app.message.ResultHandler;
import app.retry.RequestSource;
import app.retry.RetryingExecutor;

import app.http.HttpCallback;

public class PostRequestSender {

    public final ResultHandler httpClient;

    public PostRequestSender(ResultHandler client) {
        this.httpClient = client;
    }

    public void send(RequestSource request, HttpCallback callback) {
        new RetryingExecutor(httpClient, HttpMethod.POST).retry(3, request, callback);
    }
}
