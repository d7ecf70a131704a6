package ki;

import java.io.IOException;

/**
 * Stand-in for the shrunk OkHttp response type: x is isSuccessful(), l the status code and o the
 * body (null when the real response has none), all taken from a real okhttp3.Response. The body
 * is read when this is made, so callbacks may read it later on another thread.
 */
public final class d0_2 {
    public final boolean x;
    public final int l;
    public final Body o;

    public d0_2(okhttp3.Response response) throws IOException {
        x = response.isSuccessful();
        l = response.code();
        o = response.body() == null ? null : new Body(response.body().bytes());
    }

    /** Nothing is left open: the body was read whole when this was made. */
    public final void close() {
    }

    /** The response body: f() its bytes, l() its text. */
    public static final class Body {
        private final byte[] bytes;

        Body(byte[] bytes) {
            this.bytes = bytes;
        }

        public final byte[] f() {
            return bytes;
        }

        /** Nothing is left open: the bytes are already read. */
        public final void close() {
        }

        public final String l() {
            return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
