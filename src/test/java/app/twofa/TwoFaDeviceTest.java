package app.twofa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.broker.ForceChangePinDialog;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.view.TwoFaActivity;

import server.StandInServer;

/**
 * The register-this-device pages and their rules: alice logs in from an unregistered device; the
 * OTP page names the masked number and the reference of the SMS, checks the OTP's format, and the
 * broker's OTP registers the device; the broker then asks her to replace the PIN it issued: the PIN
 * page shows that PIN and takes a different new one, which the broker keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoFaDeviceTest {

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
    public void theSmsOtpRegistersThisDeviceAndTheIssuedPinIsReplaced() throws Exception {
        LoginActivity login = LoginFlow.openLogin(server);
        LoginFlow.submit(login, "alice", "alice1234");
        assertTrue(LoginFlow.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        TwoFaActivity twoFa = Robolectric.buildActivity(TwoFaActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        LoginFlow.tap(page(twoFa).getView().findViewById(R.id.bt_confirm));
        assertTrue(LoginFlow.await(() -> page(twoFa) instanceof VerifyOtpFragment
                && ((VerifyOtpFragment) page(twoFa)).otpDestination != null));
        VerifyOtpFragment otpPage = (VerifyOtpFragment) page(twoFa);
        String text = otpPage.messageView.getText().toString();
        System.out.println("OTP page: " + text);
        assertTrue(text, text.matches("An OTP has been sent to xxx-xxx-0001 \\(Ref\\. [0-9A-Z]{5}\\)\\."));

        LoginFlow.type(otpPage.otpInput, "12345");
        LoginFlow.tap(otpPage.getView().findViewById(R.id.bt_confirm));
        assertEquals("Invalid OTP format: 6 digits required", LoginFlow.alertMessage());

        LoginFlow.type(otpPage.otpInput, server.lastOtp("alice"));
        LoginFlow.tap(otpPage.getView().findViewById(R.id.bt_confirm));
        ForceChangePinDialog[] pin = new ForceChangePinDialog[1];
        assertTrue("PIN page", LoginFlow.await(() -> (pin[0] = (ForceChangePinDialog) twoFa.getSupportFragmentManager()
                .findFragmentByTag("ForceChangePINDialogFragment")) != null && pin[0].getDialog() != null));
        // The back key leaves the forced PIN change open: only Submit or Cancel closes it.
        android.app.Dialog pinDialog = pin[0].getDialog();
        LoginFlow.key(pinDialog.getWindow().getDecorView(), android.view.KeyEvent.KEYCODE_BACK);
        assertTrue("the PIN change was closed by the back key", pinDialog.isShowing());
        // The old PIN is the one the broker issued (seed), shown read-only.
        assertEquals("907531", pin[0].oldPinInput.getText().toString());
        LoginFlow.type(pin[0].newPinInput, "907531");
        LoginFlow.type(pin[0].confirmPinInput, "907531");
        LoginFlow.tap(pin[0].submitButton);
        assertEquals("The new PIN is cannot be the same as the old one.", LoginFlow.alertMessage());

        LoginFlow.type(pin[0].newPinInput, "135790");
        LoginFlow.type(pin[0].confirmPinInput, "135790");
        LoginFlow.tap(pin[0].submitButton);
        assertTrue(LoginFlow.await(() -> page(twoFa) instanceof TwoFaResultFragment));
        assertEquals(200, verifyPin("alice", "135790"));
    }

    private static Fragment page(TwoFaActivity twoFa) {
        return twoFa.getSupportFragmentManager().findFragmentById(R.id.page_two_fa);
    }

    private int verifyPin(String user, String pin) throws Exception {
        return LoginFlow.post("https://" + server.host() + "/api/um/v1/099/auth/verify-pin",
                "{\"username\":\"" + user + "\",\"PIN\":\"" + pin + "\"}").getResponseCode();
    }
}
