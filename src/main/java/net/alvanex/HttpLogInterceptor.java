package net.alvanex;

import bh.EventBus;
import cj.Buffer;
import cj.BufferedSource;
import g9.HttpLogToggleEvent;
import g9.LogMessageEvent;
import ki.Interceptor;
import ki.Request;
import ki.RequestBody;
import ki.Response;
import ki.ResponseBody;
import pi.RealInterceptorChain;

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
        EventBus.b().i(this, false);
    }

    @Override
    public final Response intercept(RealInterceptorChain chain) {
        Request request = chain.e;

        Response response;

        Request.Builder httpRequestBuilder = request.a();
        httpRequestBuilder.e(request.a.h);
        // When userAgent is null, the header is left as it came in the original request.
        if (this.userAgent != null) {
            httpRequestBuilder.a("User-Agent", this.userAgent);
        }
        Request newRequest = new Request(httpRequestBuilder);
        // The request is sent before the logging check, so the User-Agent change applies whether
        // or not logging is on.
        response = chain.b(newRequest);

        try {
            if (!loggingEnabled) {
                return response;
            }

            // A missing content type becomes an empty string, which matches neither prefix, so
            // nothing is logged.
            String contentType = Response.f("content-type", response);
            if (contentType == null) {
                contentType = "";
            }

            // A prefix match also accepts values with parameters, such as "application/json;
            // charset=utf-8".
            if (contentType.startsWith("text/html") || contentType.startsWith("application/json")) {

                String url = newRequest.a.h.trim();
                String method = newRequest.b.toLowerCase().trim();

                String body = "";
                // If the request body cannot be read, the stack trace is printed and the body is
                // logged as empty.
                try {
                    RequestBody oldBody = newRequest.d;

                    if (oldBody != null) {
                        Buffer buffer = new Buffer();
                        oldBody.e(buffer);
                        body = buffer.Z(gi.a_2.b);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                body = body.trim();

                String responseBody = "";

                try {
                    ResponseBody oldResponseBody = response.o;
                    if (oldResponseBody != null) {
                        BufferedSource source = oldResponseBody.k();
                        source.request(Long.MAX_VALUE); // Buffer the entire body.

                        // The text is read from the clone, not from the source's own buffer, which
                        // leaves that buffer for the caller of intercept.
                        Buffer buffer = source.h().clone();

                        responseBody = buffer.Z(gi.a_2.b);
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

                EventBus.b().e(new LogMessageEvent(message));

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
