package app.buysell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.i18n.TranslationTable;
import app.menu2.MainMenu;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.message.ServiceEntry;
import app.session2.Session;
import app.status.RequestItem;
import app.subscription.QuoteSubscription;

import com.brabetix.streaming.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import rx.Subscription;

import server.StandInServer;

/**
 * The click-to-trade ladder the Buy/Sell tab opens (BuySellFragment2.newInstance): its view is
 * built from fm_bs_click through BuySellFormBinding2, and a symbol set on it is subscribed for
 * quotes on the realtime dispatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickLadderTest {

    private StandInServer server;
    private RealtimeDispatcher dispatcher;
    private MainActivity activity;

    @Before
    public void loggedInAsAlice() throws Exception {
        server = StandInServer.start(0);
        dispatcher = (RealtimeDispatcher) ResultHandler.instance.helper;
        dispatcher.clientHolder.firmware = new TranslationTable();
        Session session = Session.getInstance();
        session.connection = new UserLoginInfo(null, "500101", "alice", "alice", "099", "Stand-in Securities", "s1");
        session.streamHandler = new HostConfig("500101", "alice", "099", server.host(), "s1",
                Collections.singletonList(server.host()));
        if (session.searchHistory == null) {
            session.searchHistory = new MainMenu();
        }
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("SKIP_PROCESS_ACCESS_DATA", true);
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        activity = Robolectric.buildActivity(MainActivity.class, main).create().start().resume().get();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && !t.isDaemon()) {
                t.join(5000);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        dispatcher.clientHolder.firmware = null;
        Session.getInstance().reset();
        server.stop();
    }

    @Test
    public void ladderShowsItsFormAndSubscribesTheSymbol() {
        BuySellFragment2 ladder = BuySellFragment2.newInstance(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ladder).commitNow();
        View root = ladder.getView();
        assertNotNull("the ladder shows no view", root);
        assertSame(ladder.getPresenter().getRoot(), root);
        assertSame(activity.findViewById(android.R.id.content), root.getParent());
        assertEquals(View.VISIBLE, root.getVisibility());
        assertSame(root.findViewById(com.brabetix.streaming.R.id.bs_click_stock), ladder.symbolInput);
        assertSame(root.findViewById(com.brabetix.streaming.R.id.bs_click_refresh_order_btn), ladder.buyButton);
        assertSame(root.findViewById(com.brabetix.streaming.R.id.bs_click_refresh_order_btn_deriv), ladder.sellButton);
        assertEquals(12, ladder.bidPrices.length);
        assertSame(root.findViewById(com.brabetix.streaming.R.id.click_price_text_10), ladder.bidPrices[9]);

        List<ServiceEntry> published = Collections.synchronizedList(new ArrayList<>());
        Subscription watch = dispatcher.statusSubject.subscribe(published::add);
        ladder.setSymbol("ALPHA");
        watch.unsubscribe();
        assertEquals("ALPHA", ladder.symbolInput.getText().toString());
        assertEquals(1, published.size());
        assertEquals("buysell.click", published.get(0).topic);
        QuoteSubscription request = (QuoteSubscription) published.get(0).payload;
        assertTrue(request.parameters.contains(new RequestItem<>("ALPHA", "I")));
        assertTrue(request.parameters.contains(new RequestItem<>("ALPHA", "M")));
    }
}
