package app.alert;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ComponentController;
import org.robolectric.shadows.ShadowLooper;

import app.buysell.BuySellEquityFragment;
import app.buysell.BuySellFragment;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import server.StandInServer;

/**
 * What the realtime job tests do with the screen: touch the bottom Realtime tab and the page tabs
 * (Sum | Watch | Quote | Bids | Ticker) the way TabTouchListener takes them, type into a box and
 * press Enter, and take an activity through the lifecycle the system gives it while another
 * screen is in front.
 */
final class RealtimeTab {

    static final int SUM = 0;
    static final int WATCH = 1;
    static final int QUOTE = 2;
    static final int BIDS = 3;
    static final int TICKER = 4;

    private RealtimeTab() {
    }

    /** alice logs in through the screens and opens the given page of the Realtime tab. */
    static <T extends Fragment> T open(StandInServer server, int page) throws Exception {
        return open(server, "alice", "alice1234", page);
    }

    /** The user logs in through the screens and opens the given page of the Realtime tab. */
    static <T extends Fragment> T open(StandInServer server, String user, String password, int page) throws Exception {
        MainActivity main = LoginFlow.logIn(server, user, password);
        LoginFlow.tap(LoginFlow.tab(main.slidingTab.tabContainer, "Realtime"));
        RealtimeTabFragment realtime = (RealtimeTabFragment) main.getPageFragment(main.viewpager.getCurrentItem());
        LoginFlow.tap(realtime.findTabLayout(realtime.binding).tabStrip.getChildAt(page));
        @SuppressWarnings("unchecked")
        T[] shown = (T[]) new Fragment[1];
        // A page loads 100 ms after it is shown (BaseFragment.textSelectedColors).
        assertTrue("page " + page + " not shown", await(() -> realtime.viewPager.getCurrentItem() == page
                && (shown[0] = (T) realtime.adapter.getFragment(page)) != null && shown[0].getView() != null));
        return shown[0];
    }

    /**
     * Lets the screen run until the condition holds or ~15 s pass: the main looper's clock moves on in
     * 50 ms steps (the realtime pulls and page loads are posted with delays) between short sleeps.
     */
    static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The Buy/Sell tab's equity form once the main screen shows it. */
    static BuySellEquityFragment orderForm(MainActivity main) throws Exception {
        BuySellEquityFragment[] form = new BuySellEquityFragment[1];
        assertTrue("no order form", await(() -> main.getPageFragment(main.viewpager.getCurrentItem()) instanceof BuySellFragment
                && !main.getPageFragment(main.viewpager.getCurrentItem()).getChildFragmentManager().getFragments().isEmpty()
                && (form[0] = (BuySellEquityFragment) main.getPageFragment(main.viewpager.getCurrentItem())
                        .getChildFragmentManager().getFragments().get(0)).getView() != null));
        return form[0];
    }

    /** Lets the screen run for the given number of 50 ms steps. */
    static void settle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Types the text by finger, lets the box's suggestions settle, then presses and releases Enter. */
    static void typeAndEnter(EditText box, String text) throws Exception {
        LoginFlow.type(box, text);
        settle(5);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The text a view under root shows. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every non-empty text under the view, in layout order, separated by spaces. */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            b.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i))).append(' ');
            }
        }
        return b.toString().trim().replaceAll("\\s+", " ");
    }

    /** alice's favourite lists as the broker hands them out with her after-login settings: "name=[A, B] ...". */
    static String favourites(StandInServer server) {
        String url = "https://" + server.host() + RuntimeEnvironment.getApplication().getString(R.string.url_after_login_2014);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JsonObject settings = JsonParser.parseString(response.body().string()).getAsJsonObject();
            StringBuilder lists = new StringBuilder();
            for (JsonElement list : settings.getAsJsonObject("fvAttributeMap").getAsJsonArray("favouriteList2015")
                    .get(0).getAsJsonObject().getAsJsonArray("detail")) {
                lists.append(list.getAsJsonObject().get("listName").getAsString()).append('=')
                        .append(list.getAsJsonObject().get("symbolList").toString().replace("\"", "").replace(",", ", ")).append(' ');
            }
            return lists.toString();
        } catch (Exception e) {
            return e.toString();
        }
    }

    /**
     * The lifecycle controller of an activity already on screen (LoginFlow hands back the activity
     * only), to pause and stop it while another screen is in front and bring it back after.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> lifecycle(T activity) throws Exception {
        Constructor<?> make = ActivityController.class.getDeclaredConstructor(Activity.class, Intent.class);
        make.setAccessible(true);
        Object controller = make.newInstance(activity, activity.getIntent());
        Field attached = ComponentController.class.getDeclaredField("attached");
        attached.setAccessible(true);
        attached.setBoolean(controller, true);
        return (ActivityController<T>) controller;
    }

    /** After a test: the pages off the realtime bus, the stream's firmware released, the stand-in stopped. */
    static void close(Activity main, StandInServer server) throws Exception {
        if (main != null && !main.isDestroyed()) {
            lifecycle(main).pause().stop().destroy();
        }
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) ResultHandler.instance.helper;
        if (dispatcher.clientHolder.firmware != null) {
            dispatcher.resetFirmware();
        }
        server.stop();
        Session.getInstance().connection = null;
    }
}
