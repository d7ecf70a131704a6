package com.brabetix.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.brabetix.streaming.login.DetailDialogFragment;
import com.brabetix.streaming.login.LogNetworkActivity;

import server.StandInServer;

/**
 * The login screen's option button, unlocked by Login with no username and the option password: the server
 * tier dialog (its network log button), and a long press for the device's push token.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginOptionsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        com.google.firebase.messaging.FirebaseMessaging.getInstance().setToken(null);
        server.stop();
    }

    /** The dialog shows the stand-in as a custom URL; Prod and Save keep the prod tier and restart at the splash. */
    @Test
    public void theOptionDialogSwitchesTheServerTier() throws Exception {
        LoginActivity login = unlockedLogin();
        LoginFlow.tap(login.btnOption);
        AlertDialog dialog = shownDialog(login, login.getString(R.string.login_option));
        RadioButton custom = dialog.findViewById(R.id.login_ip);
        RadioButton prod = dialog.findViewById(R.id.login_prod);
        assertTrue(custom.isChecked());
        assertEquals(server.host(), ((EditText) dialog.findViewById(R.id.login_ip_url)).getText().toString());

        LoginFlow.reveal(prod);
        LoginFlow.tap(prod);
        assertTrue(prod.isChecked());
        assertFalse(custom.isChecked());
        LoginFlow.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(login.getString(R.string.login_option_prod_tier), login.getApplicationContext()
                .getSharedPreferences("PREF_GROUP_PRELOGIN_OPTION", Context.MODE_PRIVATE).getString("OPTION_MAIN_SERVER", null));
        assertEquals(SplashActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The network log button opens the log of the dialog's time (no request was made: empty); X closes it. */
    @Test
    public void theNetworkLogOpensFromTheOptionDialog() throws Exception {
        LoginActivity login = unlockedLogin();
        LoginFlow.tap(login.btnOption);
        AlertDialog dialog = shownDialog(login, login.getString(R.string.login_option));
        View log = dialog.findViewById(R.id.bt_log);
        LoginFlow.reveal(log);
        LoginFlow.tap(log);
        Intent next = shadowOf(login).getNextStartedActivity();
        LogNetworkActivity page = Robolectric.buildActivity(LogNetworkActivity.class, next).setup().get();
        assertEquals("", page.logText.getText().toString());
        LoginFlow.tap(page.findViewById(R.id.btn_close));
        assertTrue(page.isFinishing());
    }

    /** A long press on the option button shows the device's push token. */
    @Test
    public void aLongPressOnTheOptionButtonShowsThePushToken() throws Exception {
        com.google.firebase.messaging.FirebaseMessaging.getInstance().setToken("push-token-alice-phone");
        LoginActivity login = unlockedLogin();
        LoginFlow.longPress(login.btnOption);
        DetailDialogFragment[] detail = new DetailDialogFragment[1];
        assertTrue(LoginFlow.await(() -> (detail[0] = (DetailDialogFragment) login.getFragmentManager()
                .findFragmentByTag(login.getString(R.string.data_detail))) != null && detail[0].getDialog() != null));
        assertEquals("push-token-alice-phone",
                ((TextView) detail[0].getDialog().findViewById(R.id.token)).getText().toString());
    }

    /** The option password typed with no username and Login: the option button shows. */
    private LoginActivity unlockedLogin() throws Exception {
        LoginActivity login = LoginFlow.openLogin(server);
        assertFalse(login.btnOption.isShown());
        LoginFlow.type(login.password, "1111111111");
        LoginFlow.reveal(login.btnLogin);
        LoginFlow.tap(login.btnLogin);
        LoginFlow.reveal(login.btnOption);
        return login;
    }

    private static AlertDialog shownDialog(LoginActivity login, String tag) {
        androidx.fragment.app.DialogFragment[] f = new androidx.fragment.app.DialogFragment[1];
        assertTrue(LoginFlow.await(() -> (f[0] = (androidx.fragment.app.DialogFragment) login.getSupportFragmentManager()
                .findFragmentByTag(tag)) != null && f[0].getDialog() != null && f[0].getDialog().isShowing()));
        return (AlertDialog) f[0].getDialog();
    }
}
