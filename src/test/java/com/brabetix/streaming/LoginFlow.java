package com.brabetix.streaming;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.broker.BrokerConfig;
import app.broker.ForceChangePinDialog;
import app.twofa.AddDeviceFragment;
import app.twofa.TwoFaResultFragment;
import app.twofa.VerifyOtpFragment;
import com.brabetix.streaming.fingerprint.FingerprintRecommendActivity;
import com.brabetix.streaming.twofa.view.TwoFaActivity;

import server.StandInServer;

/**
 * The one login of the job tests, the user's way: behind the splash's check (pre-login option prefs at
 * the stand-in, appConfig from its initial data, LoginActivity FROM_SPLASH), the broker picked in the
 * broker dialog, username and password typed, Login, then each screen the app opens built from the
 * intent it started: the 2FA pages (add device, OTP from the stand-in's SMS log), the PIN page,
 * BeforePostLoginActivity and MainActivity.
 */
public final class LoginFlow {

    /** The broker of the stand-in's seed users. */
    public static final String BROKER = "Stand-in Securities";
    /** The PIN each seed user sets when the broker asks for a new one (the job tests trade with it). */
    private static final Map<String, String> PINS = Map.of("alice", "111111", "bob", "222222");

    static {
        // Robolectric has no AndroidKeyStore: the remembered device token is sealed in this in-memory one.
        if (java.security.Security.getProvider("AndroidKeyStore") == null) {
            java.security.Security.addProvider(new KeyStoreProvider());
        }
    }

    private LoginFlow() {
    }

    public static MainActivity logIn(StandInServer server, String user, String password) throws Exception {
        return logIn(openLogin(server), server, user, password);
    }

    /** The login screen as the splash opens it, with appConfig from the stand-in's initial data. */
    public static LoginActivity openLogin(StandInServer server) throws Exception {
        // Each test's application is new but the JVM's statics are not: the singletons that hold an earlier
        // test's ResultHandler (whose bus no screen of this test listens to), the ticker sequence ids its
        // pulls moved and the notice its inbox handed to a read-more page (the next inbox scrolls to it) start
        // afresh, as in a new process.
        app.order6.OrderDialogHelper.instance = null;
        app.notify.NotificationManager2.getInstance().pendingNotification = null;
        app.analytics.RecentQuoteSymbols.instance = null;
        app.message.PushStats.INSTANCE.entries.clear();
        app.message.PushStats.INSTANCE.lastSyncTime = 0;
        app.message.PushStats.INSTANCE.lastPollTime = 0;
        StreamingApplication app = (StreamingApplication) RuntimeEnvironment.getApplication();
        // Screens an earlier step started (the splash after a logout) are left behind: the login starts afresh.
        while (shadowOf(app).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
        app.getSharedPreferences("PREF_GROUP_PRELOGIN_OPTION", Context.MODE_PRIVATE).edit()
                .putString("OPTION_MAIN_SERVER", server.host())
                .putString("OPTION_API_GW_SERVER", server.host()).commit();
        app.loadPreLoginOptions();
        try (InputStream in = post("https://" + server.host() + app.getString(R.string.url_initial_data),
                "isCustomize=F&appBrokerId=0&platform=android&clientVersion=7.9&json=true").getInputStream()) {
            app.appConfig = new BrokerConfig(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("FROM_SPLASH", true)).setup().get();
    }

    /** Types the login into the given login screen and follows every screen the app opens to MainActivity. */
    public static MainActivity logIn(LoginActivity login, StandInServer server, String user, String password)
            throws Exception {
        submit(login, user, password);
        return follow(login, server, user);
    }

    /** After Login was pressed: every screen the app opens (2FA pages, PIN page, BeforePostLogin) to MainActivity. */
    public static MainActivity follow(LoginActivity login, StandInServer server, String user) {
        return follow(login, server, user, offer -> tap(offer.findViewById(R.id.bt_later)));
    }

    /**
     * As follow; on a device with a fingerprint sensor the app offers fingerprint login after the login
     * (FingerprintRecommendActivity): answer is the user's reply to that page, which then closes.
     */
    public static MainActivity follow(LoginActivity login, StandInServer server, String user,
                                      java.util.function.Consumer<FingerprintRecommendActivity> answer) {
        Intent next = nextStarted(login);
        if (TwoFaActivity.class.getName().equals(next.getComponent().getClassName())) {
            TwoFaActivity twoFa = Robolectric.buildActivity(TwoFaActivity.class, next).setup().get();
            registerDevice(twoFa, server, user);
            shadowOf(login).receiveResult(next, shadowOf(twoFa).getResultCode(), shadowOf(twoFa).getResultIntent());
            next = nextStarted(login);
        }
        check(next, BeforePostLoginActivity.class);
        BeforePostLoginActivity before = Robolectric.buildActivity(BeforePostLoginActivity.class, next).setup().get();
        next = nextStarted(before);
        if (FingerprintRecommendActivity.class.getName().equals(next.getComponent().getClassName())) {
            FingerprintRecommendActivity offer = Robolectric.buildActivity(FingerprintRecommendActivity.class, next).setup().get();
            answer.accept(offer);
            if (!await(offer::isFinishing)) {
                throw new AssertionError("the fingerprint page stayed open");
            }
            shadowOf(before).receiveResult(next, shadowOf(offer).getResultCode(), shadowOf(offer).getResultIntent());
            next = nextStarted(before);
        }
        check(next, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // The main screen is ready once its header shows the account its accounts load chose (until then
        // the session knows only part of them, and a page opened meanwhile would show another account).
        await(() -> !"-".contentEquals(main.currectAccountNo.getText()));
        return main;
    }

    /**
     * What the user does on the login screen: the broker from the broker dialog (unless the screen
     * already shows it), username and password typed, remember me ticked, Login.
     */
    public static void submit(LoginActivity login, String user, String password) {
        if (!BROKER.equals(login.tvBrokerName.getText().toString())) {
            pickBroker(login, BROKER);
        }
        type(login.username, user);
        type(login.password, password);
        if (!login.rememberIcon.isChecked()) {
            reveal(login.rememberIcon);
            tap(login.rememberIcon);
        }
        reveal(login.btnLogin);
        tap(login.btnLogin);
    }

    /** Idles the main looper and sleeps in short steps until the condition holds or ~30 s pass. */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The header's account opens the account list, where the row of accountNo is tapped. */
    public static void pickAccount(MainActivity main, String accountNo) {
        tap(main.currectAccountNo);
        android.widget.ListView accounts = main.accountListListview;
        for (int i = 0; i < accounts.getChildCount(); i++) {
            if (accountNo.contentEquals(((TextView) accounts.getChildAt(i).findViewById(R.id.account_no)).getText())) {
                tap(accounts.getChildAt(i));
                break;
            }
        }
    }

    /** The tab of a strip (the bottom tabs or a page's tab row) whose label reads label. */
    public static View tab(ViewGroup strip, String label) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            TextView text = tab instanceof TextView ? (TextView) tab : tab.findViewById(R.id.bottom_icon_label);
            if (text != null && label.contentEquals(text.getText())) {
                return tab;
            }
        }
        throw new AssertionError("no tab " + label);
    }

    /**
     * A finger's tap: down and up at the centre of the view's part on screen, sent through its window (the
     * activity's, a dialog's or a pop-up's) as a touch screen sends it. The view must be shown, have a size,
     * lie on screen and be enabled, or no finger could use it. The shown page loads 100 ms later.
     */
    public static void tap(View view) {
        press(view, 50);
    }

    /** Two taps in quick succession at the view's centre, through its window, as a gesture detector reads a double tap. */
    public static void doubleTap(View view) {
        press(view, 50);
        android.graphics.Rect seen = new android.graphics.Rect();
        view.getGlobalVisibleRect(seen);
        long down = SystemClock.uptimeMillis();
        send(view.getRootView(), down, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY());
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        send(view.getRootView(), down, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** A finger held on the view past the long-press timeout, then lifted. */
    public static void longPress(View view) {
        press(view, android.view.ViewConfiguration.getLongPressTimeout() + 100);
    }

    /** Typing into a field: the finger taps it first (it takes focus, its focus listeners run), then the text. */
    public static void type(android.widget.EditText field, String text) {
        tap(field);
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** A key pressed and released on the keyboard (KeyEvent.KEYCODE_ENTER, ...): the window hands it to its focused view. */
    public static void key(View inWindow, int keyCode) {
        View root = inWindow.getRootView();
        root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode));
        root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, keyCode));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The soft keyboard's action key (Done, Go, ...) on the focused field: the keyboard sends the field's action
     * through the field's input connection, as it does on a phone.
     */
    public static void done(android.widget.EditText field) {
        android.view.inputmethod.EditorInfo info = new android.view.inputmethod.EditorInfo();
        android.view.inputmethod.InputConnection keyboard = field.onCreateInputConnection(info);
        int action = info.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
        keyboard.performEditorAction(action == android.view.inputmethod.EditorInfo.IME_ACTION_UNSPECIFIED
                || action == android.view.inputmethod.EditorInfo.IME_ACTION_NONE ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : action);
        ShadowLooper.idleMainLooper();
    }

    /**
     * A spinner's entry picked by finger: a tap opens its drop-down list, the list is swiped up until the row that
     * reads label shows, a tap on that row picks it. A list that closed before the row was tapped, or did not open
     * (both seen on a busy machine), is opened once more, as a user would.
     */
    public static void pick(android.widget.Spinner spinner, String label) {
        for (int opened = 0; ; opened++) {
            tap(spinner);
            android.widget.ListView list = org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow().getListView();
            if (list == null && opened == 0) {
                continue;
            }
            try {
                pickFrom(list, label);
                return;
            } catch (AssertionError closed) {
                if (list.isShown() || opened > 0) {
                    throw closed;
                }
            }
        }
    }

    private static void pickFrom(android.widget.ListView list, String label) {
        for (int swipes = 0; swipes < 10; swipes++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (reads(list.getChildAt(i), label)) {
                    tap(list.getChildAt(i));
                    return;
                }
            }
            int[] at = new int[2];
            list.getLocationInWindow(at);
            float x = at[0] + list.getWidth() / 2f;
            swipe(list.getRootView(), x, at[1] + list.getHeight() * 5 / 6f, at[1] + list.getHeight() / 6f);
        }
        throw new AssertionError("no entry " + label + " in the spinner's list");
    }

    private static boolean reads(View view, String label) {
        if (view instanceof TextView) {
            return label.contentEquals(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (reads(((ViewGroup) view).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Swipes the view's enclosing scrolling container (a scroll view, list or recycler) by finger, a part of its
     * height at a time, until the view's centre is on screen. The finger rests before it lifts, so no fling starts.
     */
    public static void reveal(View view) {
        swipe(view, false);
    }

    /**
     * As reveal, then on until the view sits in the middle of its container, as far as that scrolls: where a user
     * brings a field before tapping it when what opens under the field must be seen too.
     */
    public static void bringToMiddle(View view) {
        swipe(view, true);
    }

    private static void swipe(View view, boolean toMiddle) {
        ShadowLooper.idleMainLooper();
        frames(view.getRootView());
        View box = view;
        while (box.getParent() instanceof View && !(box instanceof android.widget.ScrollView
                || box instanceof androidx.core.widget.NestedScrollView || box instanceof android.widget.AbsListView
                || box instanceof RecyclerView)) {
            box = (View) box.getParent();
        }
        for (int i = 0; i < 20; i++) {
            boolean seen = settledInSight(view);
            int[] v = new int[2];
            int[] b = new int[2];
            view.getLocationInWindow(v);
            box.getLocationInWindow(b);
            // How far the view's centre lies below the container's middle.
            int off = v[1] + view.getHeight() / 2 - b[1] - box.getHeight() / 2;
            if (seen && (!toMiddle || Math.abs(off) <= box.getHeight() / 8)) {
                break;
            }
            boolean up = toMiddle ? off > 0 : v[1] > b[1];
            float x = b[0] + box.getWidth() / 2f;
            int reach = Math.min(box.getHeight() * 2 / 3, Math.abs(off) + 8);
            if (toMiddle) {
                // No further than the container still scrolls: a scroll view's overscroll springs back on frames,
                // which never come here, and its unfinished spring-back would take the next tap.
                int room = room(box, up);
                if (room <= 0) {
                    break;
                }
                reach = Math.min(reach, room + android.view.ViewConfiguration.get(box.getContext()).getScaledTouchSlop());
            }
            float from = b[1] + box.getHeight() / 2f + (up ? reach / 2f : -reach / 2f);
            float to = b[1] + box.getHeight() / 2f + (up ? -reach / 2f : reach / 2f);
            swipe(box.getRootView(), x, from, to);
        }
    }

    /** How far the container can still scroll its content up (down true) or down; a list's only whether it can. */
    private static int room(View box, boolean down) {
        if ((box instanceof android.widget.ScrollView || box instanceof androidx.core.widget.NestedScrollView)
                && ((ViewGroup) box).getChildCount() > 0) {
            int range = Math.max(0, ((ViewGroup) box).getChildAt(0).getHeight()
                    - (box.getHeight() - box.getPaddingTop() - box.getPaddingBottom()));
            return down ? range - box.getScrollY() : box.getScrollY();
        }
        return box.canScrollVertically(down ? 1 : -1) ? box.getHeight() : 0;
    }

    /** A finger's swipe through the window from one height to another, resting before it lifts (no fling). */
    private static void swipe(View root, float x, float from, float to) {
        swipe(root, x, from, x, to);
    }

    /** As swipe, from (x, from) to (toX, to): the finger may also move sideways. */
    private static void swipe(View root, float x, float from, float toX, float to) {
        long down = SystemClock.uptimeMillis();
        send(root, down, MotionEvent.ACTION_DOWN, x, from);
        for (int step = 1; step <= 10; step++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            send(root, down, MotionEvent.ACTION_MOVE, x + (toX - x) * step / 10, from + (to - from) * step / 10);
        }
        // past the velocity tracker's 200 ms window, so the lift finds the finger still (a fling would go on)
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        send(root, down, MotionEvent.ACTION_MOVE, toX, to);
        send(root, down, MotionEvent.ACTION_UP, toX, to);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        frames(root);
    }

    /**
     * A finger's drag: down at the centre of the view's part on screen, moved dy pixels (down if positive) through its
     * window, resting before it lifts (no fling). The view must be shown, have a size, lie on screen and be enabled.
     */
    public static void drag(View from, float dy) {
        android.graphics.Rect seen = touchable(from);
        swipe(from.getRootView(), seen.exactCenterX(), seen.exactCenterY(), seen.exactCenterY() + dy);
    }

    /** As drag, sideways: dx pixels (right if positive), as a finger slides a bar's thumb. */
    public static void slide(View from, float dx) {
        android.graphics.Rect seen = touchable(from);
        swipe(from.getRootView(), seen.exactCenterX(), seen.exactCenterY(), seen.exactCenterX() + dx, seen.exactCenterY());
    }

    private static void press(View view, long heldMillis) {
        android.graphics.Rect seen = touchable(view);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        send(root, down, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY());
        ShadowLooper.idleMainLooper(heldMillis, TimeUnit.MILLISECONDS);
        send(root, down, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /**
     * The view's part on screen once the frames are drawn, where a finger can touch it: it is shown, has a size, lies
     * on screen and is enabled; else an AssertionError.
     */
    private static android.graphics.Rect touchable(View view) {
        ShadowLooper.idleMainLooper();
        frames(view.getRootView());
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown()) {
            View hidden = view;
            while (hidden.getVisibility() == View.VISIBLE && hidden.getParent() instanceof View) {
                hidden = (View) hidden.getParent();
            }
            throw new AssertionError(name + " is not shown (hidden: " + hidden + ")");
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " has no size: " + view.getWidth() + "x" + view.getHeight());
        }
        if (!centreSeen(view)) {
            throw new AssertionError(name + " is off screen");
        }
        if (!view.isEnabled()) {
            throw new AssertionError(name + " is disabled");
        }
        android.graphics.Rect seen = new android.graphics.Rect();
        view.getGlobalVisibleRect(seen);
        return seen;
    }

    /**
     * The phone draws its frames while the finger comes: a scroll the app started (a field brought into view) runs
     * to its end, as it only moves when a frame is drawn. A window that stays dirty is drawn for half a second.
     */
    private static void frames(View root) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30 && root.isDirty(); i++) {
            root.draw(canvas);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /** Whether the view's centre is on screen once what the app posted meanwhile (a scroll back, say) has run. */
    private static boolean settledInSight(View view) {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        frames(view.getRootView());
        return centreSeen(view);
    }

    /** Whether the centre of the view's part on screen lies in its window. */
    private static boolean centreSeen(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        View root = view.getRootView();
        return view.getGlobalVisibleRect(seen) && seen.exactCenterY() >= 0 && seen.exactCenterY() < root.getHeight()
                && seen.exactCenterX() >= 0 && seen.exactCenterX() < root.getWidth();
    }

    private static void send(View root, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** What the stand-in answers a GET of the URL (an account's orders, a shared page). */
    public static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the login screen's broker dialog and taps the broker's row. */
    public static void pickBroker(LoginActivity login, String broker) {
        tap(login.brokerList);
        Dialog[] dialog = new Dialog[1];
        if (!await(() -> {
            android.app.DialogFragment f = (android.app.DialogFragment) login.getFragmentManager().findFragmentByTag("BrokerList");
            return f != null && (dialog[0] = f.getDialog()) != null && dialog[0].isShowing();
        })) {
            throw new AssertionError("no broker dialog");
        }
        RecyclerView list = dialog[0].findViewById(R.id.recyclerview);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.text_broker_name);
            if (name != null && broker.equals(name.getText().toString()) && row.findViewById(R.id.text_username) == null) {
                tap(row);
                return;
            }
        }
        throw new AssertionError("broker " + broker + " not in the dialog");
    }

    /** The 2FA pages: add this device, the OTP the stand-in sent, a new PIN if asked, the result page. */
    public static void registerDevice(TwoFaActivity twoFa, StandInServer server, String user) {
        for (int step = 0; step < 8 && !twoFa.isFinishing(); step++) {
            ShadowLooper.idleMainLooper();
            Fragment page = twoFa.getSupportFragmentManager().findFragmentById(R.id.page_two_fa);
            if (page instanceof AddDeviceFragment) {
                tap(page.getView().findViewById(R.id.bt_confirm));
                await(() -> twoFa.getSupportFragmentManager().findFragmentById(R.id.page_two_fa) != page);
            } else if (page instanceof VerifyOtpFragment) {
                VerifyOtpFragment otpPage = (VerifyOtpFragment) page;
                if (!await(() -> server.lastOtp(user) != null && otpPage.otpDestination != null)) {
                    throw new AssertionError("no OTP sent to " + user);
                }
                type(otpPage.otpInput, server.lastOtp(user));
                tap(page.getView().findViewById(R.id.bt_confirm));
                await(() -> pinDialog(twoFa) != null
                        || twoFa.getSupportFragmentManager().findFragmentById(R.id.page_two_fa) != page);
                ForceChangePinDialog pin = pinDialog(twoFa);
                if (pin != null) {
                    String newPin = PINS.getOrDefault(user, "246810");
                    type(pin.newPinInput, newPin);
                    type(pin.confirmPinInput, newPin);
                    tap(pin.submitButton);
                    await(() -> twoFa.getSupportFragmentManager().findFragmentById(R.id.page_two_fa) instanceof TwoFaResultFragment);
                }
            } else if (page instanceof TwoFaResultFragment) {
                tap(((TwoFaResultFragment) page).actionButton);
            } else {
                throw new AssertionError("2FA page " + page);
            }
        }
        if (!twoFa.isFinishing()) {
            throw new AssertionError("2FA did not finish");
        }
    }

    private static ForceChangePinDialog pinDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForceChangePinDialog && ((DialogFragment) f).getDialog() != null) {
                return (ForceChangePinDialog) f;
            }
        }
        return null;
    }

    private static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        if (!await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null)) {
            throw new AssertionError(activity.getClass().getSimpleName() + " opened nothing");
        }
        return next[0];
    }

    private static void check(Intent next, Class<?> expected) {
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", the app opened " + next);
        }
    }

    /** A POST of the body to the stand-in, JSON when it starts with '{', else a form; the caller reads the answer. */
    public static HttpsURLConnection post(String url, String body) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    /** The message of the alert the screen shows next (a progress dialog aside), which is then dismissed. */
    public static String alertMessage() {
        AlertDialog[] alert = new AlertDialog[1];
        if (!await(() -> (alert[0] = ShadowAlertDialog.getLatestAlertDialog()) != null
                && !(alert[0] instanceof ProgressDialog) && alert[0].isShowing())) {
            throw new AssertionError("no message shown");
        }
        alert[0].dismiss();
        return shadowOf(alert[0]).getMessage().toString();
    }

    /** The device's key store, in memory: AES keys made by its KeyGenerator, kept under their alias. */
    public static final class KeyStoreProvider extends java.security.Provider {
        static final Map<String, java.security.Key> KEYS = new java.util.concurrent.ConcurrentHashMap<>();

        KeyStoreProvider() {
            super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static final class Generator extends javax.crypto.KeyGeneratorSpi {
            private String alias;
            private int size = 256;

            @Override
            protected void engineInit(java.security.SecureRandom random) {
            }

            @Override
            protected void engineInit(java.security.spec.AlgorithmParameterSpec spec, java.security.SecureRandom random) {
                alias = ((android.security.keystore.KeyGenParameterSpec) spec).getKeystoreAlias();
                size = ((android.security.keystore.KeyGenParameterSpec) spec).getKeySize();
            }

            @Override
            protected void engineInit(int keySize, java.security.SecureRandom random) {
                size = keySize;
            }

            @Override
            protected javax.crypto.SecretKey engineGenerateKey() {
                byte[] bytes = new byte[size / 8];
                new java.security.SecureRandom().nextBytes(bytes);
                javax.crypto.SecretKey key = new javax.crypto.spec.SecretKeySpec(bytes, "AES");
                KEYS.put(alias, key);
                return key;
            }
        }

        public static final class Store extends java.security.KeyStoreSpi {
            @Override
            public java.security.Key engineGetKey(String alias, char[] password) {
                return KEYS.get(alias);
            }

            @Override
            public java.security.cert.Certificate[] engineGetCertificateChain(String alias) {
                return null;
            }

            @Override
            public java.security.cert.Certificate engineGetCertificate(String alias) {
                return null;
            }

            @Override
            public java.util.Date engineGetCreationDate(String alias) {
                return null;
            }

            @Override
            public void engineSetKeyEntry(String alias, java.security.Key key, char[] password,
                                          java.security.cert.Certificate[] chain) {
                KEYS.put(alias, key);
            }

            @Override
            public void engineSetKeyEntry(String alias, byte[] key, java.security.cert.Certificate[] chain) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void engineSetCertificateEntry(String alias, java.security.cert.Certificate cert) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void engineDeleteEntry(String alias) {
                KEYS.remove(alias);
            }

            @Override
            public java.util.Enumeration<String> engineAliases() {
                return java.util.Collections.enumeration(KEYS.keySet());
            }

            @Override
            public boolean engineContainsAlias(String alias) {
                return KEYS.containsKey(alias);
            }

            @Override
            public int engineSize() {
                return KEYS.size();
            }

            @Override
            public boolean engineIsKeyEntry(String alias) {
                return KEYS.containsKey(alias);
            }

            @Override
            public boolean engineIsCertificateEntry(String alias) {
                return false;
            }

            @Override
            public String engineGetCertificateAlias(java.security.cert.Certificate cert) {
                return null;
            }

            @Override
            public void engineStore(OutputStream stream, char[] password) {
            }

            @Override
            public void engineLoad(InputStream stream, char[] password) {
            }
        }
    }
}
