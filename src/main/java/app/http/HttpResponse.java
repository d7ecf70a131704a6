package app.http;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A finished okhttp3.Response as the callbacks read it: successful, code, message, headers and the body,
 * which is read in full when this is made so it can be used on another thread later.
 */
public final class HttpResponse {
    public final boolean successful;
    public final int code;
    public final String message;
    public final okhttp3.Headers headers;
    public final Body body;

    public HttpResponse(okhttp3.Response response) throws IOException {
        successful = response.isSuccessful();
        code = response.code();
        message = response.message();
        headers = response.headers();
        body = new Body(response.body() == null ? new byte[0] : response.body().bytes());
    }

    public final boolean isSuccessful() {
        return successful;
    }

    /** The body's bytes, and its text as UTF-8. */
    public static final class Body {
        private final byte[] bytes;

        Body(byte[] bytes) {
            this.bytes = bytes;
        }

        public final byte[] bytes() {
            return bytes;
        }

        public final String string() {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        /** The bytes were read whole and the network response closed when this body was made, so nothing is left open. */
        public final void close() {
        }
    }
}
