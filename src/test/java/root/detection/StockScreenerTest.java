package root.detection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brabetix.streaming.util.ServerClock;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.AppState2;

/**
 * The screener requests (RequestExecutor) go out with the stored screener token only while it is
 * unexpired by the server's clock; otherwise a new token is fetched first. The stand-in serves no
 * screener host, so this is the rule the screener job rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class StockScreenerTest {

    private static String jwt(long expSeconds) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String payload = "{\"iss\":\"screener\",\"user\":\"alice\",\"broker\":\"099\",\"exp\":" + expSeconds + "}";
        return enc.encodeToString("{\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".c2ln";
    }

    @After
    public void tearDown() {
        ServerClock.instance.serverOffset = 0L;
        AppState2.getInstance().tag = null;
    }

    @Test
    public void tokenExpiryIsReadFromTheJwtAgainstTheServerClock() {
        long inOneMinute = System.currentTimeMillis() / 1000 + 60;
        AppState2.getInstance().tag = jwt(inOneMinute);
        assertFalse(TokenExpiry.isTokenExpired());

        // The server's clock is two minutes ahead of the device's: the same token has expired.
        ServerClock.instance.serverOffset = 120_000L;
        assertTrue(TokenExpiry.isTokenExpired());

        // No token yet, or one that is not a JWT, counts as expired.
        ServerClock.instance.serverOffset = 0L;
        AppState2.getInstance().tag = null;
        assertTrue(TokenExpiry.isTokenExpired());
        AppState2.getInstance().tag = "not-a-token";
        assertTrue(TokenExpiry.isTokenExpired());
    }
}
