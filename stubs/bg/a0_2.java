package bg;

import java.io.IOException;

/**
 * Stand-in for a shrunk OkHttp response type: c() is isSuccessful() and n the body, whose a()
 * gives its bytes; taken from a real okhttp3.Response, whose body is read when this is made.
 */
public final class a0_2 {
    private final boolean successful;
    public final Body n;

    public a0_2(okhttp3.Response response) throws IOException {
        successful = response.isSuccessful();
        n = new Body(response.body() == null ? new byte[0] : response.body().bytes());
    }

    public final boolean c() {
        return successful;
    }

    /** The response body: a() its bytes. */
    public static final class Body {
        private final byte[] bytes;

        Body(byte[] bytes) {
            this.bytes = bytes;
        }

        public final byte[] a() {
            return bytes;
        }
    }
}
