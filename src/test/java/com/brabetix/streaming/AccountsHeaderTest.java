package com.brabetix.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.binding.VolumeRowBinding;
import server.StandInServer;

/**
 * The user's accounts after the login: the main screen asks the stand-in for the trade accounts
 * (fvGetAccountDetailURL, read by app.response2.TradeResponse) and the equity account info, then shows
 * the default account in its header and every account in its account sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsHeaderTest {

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
    public void aliceSeesHerEquityAccountInTheHeaderAndBothAccountsInTheSheet() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        LoginFlow.await(() -> !"-".equals(main.currectAccountNo.getText().toString()));
        assertEquals("0500101(E)", main.currectAccountNo.getText().toString());
        assertEquals(List.of("0500101", "0500101D"), sheetAccounts(main));
    }

    /** A user without a derivatives account: the reply's empty derivatives list still parses. */
    @Test
    public void bobHasOnlyHisEquityAccount() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "bob", "bob12345");
        LoginFlow.await(() -> !"-".equals(main.currectAccountNo.getText().toString()));
        assertEquals("0500102(E)", main.currectAccountNo.getText().toString());
        assertEquals(List.of("0500102"), sheetAccounts(main));
    }

    /** On the default 320dp screen, with text measured as a phone draws it, the finger reaches both arrows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bobOpensTheDetailAndTheAccountSheetsFromTheHeaderArrows() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "bob", "bob12345");
        LoginFlow.await(() -> !"-".equals(main.accountCashBalance.getText().toString()));
        LoginFlow.tap(main.accountDetailBtn);
        assertTrue(LoginFlow.await(() -> main.accountDetailListview.getChildCount() == 2 && main.accountDetail.isShown()));
        LoginFlow.tap(main.accountListBtn);
        assertTrue(LoginFlow.await(() -> main.accountListListview.getChildCount() == 1 && main.accountList.isShown()));
        assertEquals(View.GONE, main.accountDetail.getVisibility());
    }

    /** The account sheet the header's account number opens, each shown row's account. */
    private static List<String> sheetAccounts(MainActivity main) {
        ListView list = main.accountListListview;
        LoginFlow.tap(main.currectAccountNo);
        assertTrue(LoginFlow.await(() -> list.getChildCount() > 0));
        List<String> accounts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            VolumeRowBinding row = (VolumeRowBinding) list.getChildAt(i).getTag();
            accounts.add(row.volumeText.getText().toString());
        }
        return accounts;
    }
}
