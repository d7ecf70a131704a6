package net.alvanex;

import de.greenrobot.event.EventBus;
import events.HttpLogToggleEvent;
import events.LogMessageEvent;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Adds the User-Agent header to every request and, while logging is on,
 * posts the url, method and bodies of html or json exchanges to the event bus.
 * Is subscribed to an event bus to detect when logging is on or off.
 */
public final class HttpLogInterceptor implements Interceptor {
    /**
     * updated when logging is toggled
     */
    public boolean loggingEnabled = false;
    /**
     * User-Agent header value added to each request
     */
    public final String userAgent;

    /**
     * Registers with the event bus to receive log toggle events
     * @param userAgent User-Agent header value, or null to leave the header unchanged
     */
    public HttpLogInterceptor(String userAgent) {
        this.userAgent = userAgent;
        // Registration happens here, so every instance starts receiving toggle events as soon as
        // it is built, with logging off until the first one arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Response response;

        Request.Builder httpRequestBuilder = request.newBuilder();
        httpRequestBuilder.url(request.url());
        // When userAgent is null, the header is left as it came in the original request.
        if (this.userAgent != null) {
            httpRequestBuilder.header("User-Agent", this.userAgent);
        }
        Request newRequest = httpRequestBuilder.build();
        // The request is sent before the logging check, so the User-Agent change applies whether
        // or not logging is on.
        response = chain.proceed(newRequest);

        try {
            if (!loggingEnabled) {
                return response;
            }

            // A missing content type becomes an empty string, which matches neither prefix, so
            // nothing is logged.
            String contentType = response.header("content-type");
            if (contentType == null) {
                contentType = "";
            }

            // A prefix match also accepts values with parameters, such as "application/json;
            // charset=utf-8".
            if (contentType.startsWith("text/html") || contentType.startsWith("application/json")) {

                String url = newRequest.url().toString().trim();
                String method = newRequest.method().toLowerCase().trim();

                String body = "";
                // If the request body cannot be read, the stack trace is printed and the body is
                // logged as empty.
                try {
                    RequestBody oldBody = newRequest.body();

                    if (oldBody != null) {
                        Buffer buffer = new Buffer();
                        oldBody.writeTo(buffer);
                        body = buffer.readString(StandardCharsets.UTF_8);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                body = body.trim();

                String responseBody = "";

                try {
                    ResponseBody oldResponseBody = response.body();
                    if (oldResponseBody != null) {
                        BufferedSource source = oldResponseBody.source();
                        source.request(Long.MAX_VALUE); // Buffer the entire body.

                        // The text is read from the clone, not from the source's own buffer, which
                        // leaves that buffer for the caller of intercept.
                        Buffer buffer = source.getBuffer().clone();

                        responseBody = buffer.readString(StandardCharsets.UTF_8);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

                responseBody = responseBody.trim();

                // Labels are padded to different widths. For example, "url" padded to 26 gives
                // "url" plus 23 spaces. "->" marks request lines and "=>" marks the response body.
                String message = String.format("->%-26s%s\n", "url", url) +
                        String.format("->%-20s%s\n", "method", method) +
                        String.format("->%-23s%s\n", "body", body) +
                        String.format("=>%-22s%s\n", "body", responseBody);

                EventBus.getDefault().post(new LogMessageEvent(message));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Turns logging on or off when the toggle event arrives
     * @param event event for toggling http logging
     */
    public void onEventMainThread(HttpLogToggleEvent event) {
        this.loggingEnabled = event.enabled;
    }
}
