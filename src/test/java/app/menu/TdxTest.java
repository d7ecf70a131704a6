package app.menu;

import static com.brabetix.streaming.moremenu.MoreServices.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.disclaimer.view.DisclaimerActivity;
import com.brabetix.streaming.util.StreamWebViewClient;
import server.StandInServer;

/**
 * More > Recommend > TDX after alice's login: she has no TDX account, so the service disclaimer is asked for,
 * then the request dialog; Confirm sends the request, which the broker keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class TdxTest {

    private static final String STATUS = "/api/tdx/v1/099/streaming-mobile/me";
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tdxRowAsksTheDisclaimerThenSendsTheAccountRequest() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        tapRow(openMore(main), "TDX");
        acceptDisclaimer(main);
        AlertDialog request = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals("Request TDX Account", title(request));
        tapButton(request, DialogInterface.BUTTON_POSITIVE);
        AlertDialog done = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != request ? ShadowAlertDialog.getLatestAlertDialog() : null);
        assertEquals("Request Submitted", title(done));
        String status = http("https://" + server.host() + STATUS, null);
        assertTrue(status, status.contains("\"isTDXOpenAccountRequestSubmitted\":true"));
    }

    /** The disclaimer TDX asks for: its page's links (cancel, mail, other sites) go through the screen's own web client. */
    @Test
    public void tdxDisclaimerPageKeepsTheScreensWebClient() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        tapRow(openMore(main), "TDX");
        DisclaimerActivity screen = Robolectric.buildActivity(DisclaimerActivity.class,
                waitFor(() -> shadowOf(main).getNextStartedActivity())).setup().get();
        assertTrue(shadowOf(screen.webView).getWebViewClient() instanceof StreamWebViewClient);
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }
}
