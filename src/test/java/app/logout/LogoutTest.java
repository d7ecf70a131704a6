package app.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.SplashActivity;
import com.brabetix.streaming.manageaccountlist.ManageAccountListActivity;

import server.StandInServer;

/**
 * The logout job: the Logout tab shows LogoutConfirmFragment; its logout button ends the session at
 * the broker and hands back to the splash screen (TO_LOGIN). Left unticked, "clear data" keeps the
 * remembered login: the next login screen is prefilled and the registered device logs in with its
 * device OTP, no SMS; ticked, the remembered login is forgotten.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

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
    public void cancelGoesBackAndLogoutKeepsTheLoginForTheRegisteredDevice() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        LoginFlow.tap(main.slidingTab.tabContainer.getChildAt(1));
        LogoutConfirmFragment page = openLogoutPage(main);
        LoginFlow.tap(page.getView().findViewById(R.id.lo_logout_cancel));
        assertEquals(1, main.viewpager.getCurrentItem());
        assertNull(shadowOf(main).getNextStartedActivity());

        page = openLogoutPage(main);
        LoginFlow.tap(page.getView().findViewById(R.id.lo_cfm_logout));
        assertBackAtTheSplash(main);

        // The next login screen shows the remembered login, and Manage saved accounts lists it.
        LoginActivity login = LoginFlow.openLogin(server);
        assertEquals("alice", login.username.getText().toString());
        assertEquals(LoginFlow.BROKER, login.tvBrokerName.getText().toString());
        assertTrue(login.rememberIcon.isChecked());
        LoginFlow.reveal(login.findViewById(R.id.pre_login_btn_manage_account));
        LoginFlow.tap(login.findViewById(R.id.pre_login_btn_manage_account));
        ManageAccountListActivity saved = Robolectric.buildActivity(ManageAccountListActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView list = saved.findViewById(R.id.account_list_view);
        assertTrue(LoginFlow.await(() -> list.getChildCount() > 0));
        assertEquals("alice", ((TextView) list.getChildAt(0).findViewById(R.id.username_txt)).getText().toString());

        // Back on the login screen, scrolled up to the username. This device is registered: its device OTP
        // answers the DEVICE step, no SMS goes out.
        LoginFlow.reveal(login.username);
        MainActivity again = LoginFlow.logIn(login, server, "alice", "alice1234");
        assertEquals(Lifecycle.State.RESUMED, again.getLifecycle().getCurrentState());
        assertNull(server.lastOtp("alice"));
        assertTrue(server.loggedIn("alice"));
    }

    @Test
    public void logoutWithClearDataForgetsTheRememberedLogin() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        LogoutConfirmFragment page = openLogoutPage(main);
        LoginFlow.tap(page.getView().findViewById(R.id.lo_clear_data));
        LoginFlow.tap(page.getView().findViewById(R.id.lo_logout_btn));
        assertBackAtTheSplash(main);

        LoginActivity login = LoginFlow.openLogin(server);
        assertEquals("", login.username.getText().toString());
        assertFalse(login.rememberIcon.isChecked());
    }

    private void assertBackAtTheSplash(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("TO_LOGIN", false));
        assertTrue(main.isFinishing());
        // The broker ended the session (auth/logout).
        assertTrue(LoginFlow.await(() -> !server.loggedIn("alice")));
    }

    private static LogoutConfirmFragment openLogoutPage(MainActivity main) {
        View tab = LoginFlow.tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_logout));
        int logoutTab = main.slidingTab.tabContainer.indexOfChild(tab);
        LoginFlow.tap(tab);
        assertTrue(LoginFlow.await(() -> main.getPageFragment(logoutTab) instanceof LogoutConfirmFragment
                && main.getPageFragment(logoutTab).getView() != null));
        return (LogoutConfirmFragment) main.getPageFragment(logoutTab);
    }
}
