package com.brabetix.streaming.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.android.internal.widget.IRemoteViewsFactory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.R;
import server.StandInServer;

/**
 * The home-screen widget as a launcher hosts it: placed before the login (disclaimer, Confirm), then after
 * the login through the screens it shows the user's account, favourites and portfolio. The launcher and
 * the system's job scheduler are played here: an update for the provider reaches its widget, an enqueued
 * job runs in its service, and the lists are read from their RemoteViewsService's factory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StreamingWidgetTest.Launcher.class, StreamingWidgetTest.PlainJobScheduler.class})
public class StreamingWidgetTest {

    private static final DecimalFormat TWO = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
    private static final DecimalFormat VOLUME = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));

    /** The widget host: an update for the provider (AppWidgetService) goes to each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class Launcher extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /** The system's job scheduler: it keeps each enqueued job with its work until runWidgetJobs runs it. */
    public static final class Jobs extends JobScheduler {
        static final Queue<Object[]> WORK = new ConcurrentLinkedQueue<>();

        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            WORK.add(new Object[] {job, work});
            return RESULT_SUCCESS;
        }

        @Override
        public int schedule(JobInfo job) {
            return RESULT_SUCCESS;
        }

        @Override
        public int scheduleAsPackage(JobInfo job, String packageName, int userId, String tag) {
            return RESULT_SUCCESS;
        }

        @Override
        public void cancel(int jobId) {
        }

        @Override
        public void cancelAll() {
        }

        @Override
        public List<JobInfo> getAllPendingJobs() {
            return List.of();
        }

        @Override
        public JobInfo getPendingJob(int jobId) {
            return null;
        }
    }

    /** Robolectric's JobScheduler shadow is abstract: the plain one lets Jobs be made. */
    @Implements(JobScheduler.class)
    public static class PlainJobScheduler {
    }

    private StandInServer server;
    private JsonObject seed;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        seed = JsonParser.parseString(Files.readString(Paths.get("stubs/server/seed.json"))).getAsJsonObject();
        Jobs.WORK.clear();
        shadowOf(RuntimeEnvironment.getApplication()).setSystemService(Context.JOB_SCHEDULER_SERVICE, new Jobs());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The launcher's home screen: the widget shows in its window, where a finger reaches it. */
    private static Activity homeScreen;

    /** The user puts the widget on the home screen: the system sends its first update. */
    static int place() {
        Application app = RuntimeEnvironment.getApplication();
        homeScreen = Robolectric.buildActivity(Activity.class).setup().get();
        Launcher launcher = Shadow.extract(AppWidgetManager.getInstance(app));
        int widget = launcher.createWidget(StreamingWidget.class, R.layout.widget_prelogin);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, app, StreamingWidget.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widget}));
        ShadowLooper.idleMainLooper();
        return widget;
    }

    /** The widget as the home screen shows it now (a new layout the widget sends replaces the old one there). */
    static View home(int widget) {
        ShadowLooper.idleMainLooper();
        View view = ((Launcher) Shadow.extract(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))).getViewFor(widget);
        if (view.getParent() == null) {
            homeScreen.setContentView(view);
            ShadowLooper.idleMainLooper();
        }
        return view;
    }

    /**
     * As the system runs the widget's enqueued jobs: binds StreamingWidgetService and starts each job with its work
     * (the loaded data then comes back to the widget in its own broadcast).
     */
    static void runWidgetJobs() throws Exception {
        for (Object[] next; (next = Jobs.WORK.poll()) != null; ) {
            JobInfo job = (JobInfo) next[0];
            if (!job.getService().getClassName().equals(StreamingWidgetService.class.getName())) {
                continue;
            }
            Queue<JobWorkItem> work = new ConcurrentLinkedQueue<>(List.of((JobWorkItem) next[1]));
            boolean[] done = new boolean[1];
            IJobCallback.Stub system = new IJobCallback.Stub() {
                public JobWorkItem dequeueWork(int jobId) {
                    JobWorkItem item = work.poll();
                    done[0] = item == null;
                    return item;
                }
                public boolean completeWork(int jobId, int workId) { return true; }
                public void jobFinished(int jobId, boolean reschedule) { done[0] = true; }
                public void acknowledgeStartMessage(int jobId, boolean ongoing) { }
                public void acknowledgeStopMessage(int jobId, boolean reschedule) { }
                public void acknowledgeGetTransferredDownloadBytesMessage(int jobId, int workId, long bytes) { }
                public void acknowledgeGetTransferredUploadBytesMessage(int jobId, int workId, long bytes) { }
                public void updateEstimatedNetworkBytes(int jobId, JobWorkItem item, long down, long up) { }
                public void updateTransferredNetworkBytes(int jobId, JobWorkItem item, long down, long up) { }
                public void setNotification(int jobId, int id, Notification n, int policy) { }
            };
            StreamingWidgetService service = Robolectric.buildService(StreamingWidgetService.class).create().get();
            IJobService.Stub.asInterface(service.onBind(new Intent().setComponent(job.getService()))).startJob(new JobParameters(
                    system, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null));
            assertTrue(LoginFlow.await(() -> done[0]));
        }
    }

    /** The rows a list's RemoteViewsService gives its host, each row's shown texts joined. */
    private static List<String> rows(Class<? extends RemoteViewsService> service) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent adapter = new Intent(app, service);
        IRemoteViewsFactory factory = IRemoteViewsFactory.Stub.asInterface(
                Robolectric.buildService(service, adapter).create().get().onBind(adapter));
        factory.onDataSetChanged();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(factory.getViewAt(i).apply(app, null), texts);
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private JsonObject symbol(String name) {
        for (JsonElement s : seed.getAsJsonArray("symbols")) {
            if (s.getAsJsonObject().get("symbol").getAsString().equals(name)) {
                return s.getAsJsonObject();
            }
        }
        throw new AssertionError(name);
    }

    private static String signed(double value) {
        return (value > 0 ? "+" : "") + TWO.format(value);
    }

    @Test
    public void widgetShowsTheUsersFavouritesAndPortfolioAfterTheLogin() throws Exception {
        int widget = place();
        LoginFlow.tap(home(widget).findViewById(R.id.widget_confirm_button));
        assertNotNull("the widget offers the login", home(widget).findViewById(R.id.widget_login_button));

        LoginFlow.logIn(server, "alice", "alice1234");
        runWidgetJobs();
        // Once loaded, the widget shows her default account.
        assertTrue(LoginFlow.await(() -> home(widget).findViewById(R.id.widget_acc_no) != null
                && ((TextView) home(widget).findViewById(R.id.widget_acc_no)).getText().toString().equals("0500101(E)")));
        // Her first favourite list with the stand-in's last prices and the change in per cent.
        List<String> favourites = new ArrayList<>();
        for (JsonElement name : seed.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("favourites")
                .getAsJsonArray("My Favourite")) {
            JsonObject s = symbol(name.getAsString());
            double last = s.get("last").getAsDouble();
            double prev = s.get("prevClose").getAsDouble();
            favourites.add(name.getAsString() + " " + TWO.format(last) + " " + signed((last - prev) / prev * 100));
        }
        List<String> shownFavourite = rows(FavouriteViewService.class);
        System.out.println("Widget favourites: " + shownFavourite);
        assertEquals(favourites, shownFavourite);

        // The Portfolio tab: her equity account's holdings, volume and unrealised profit in per cent.
        LoginFlow.tap(home(widget).findViewById(R.id.widget_port_btn));
        runWidgetJobs();
        assertTrue(LoginFlow.await(() -> home(widget).findViewById(R.id.widget_loading).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, home(widget).findViewById(R.id.widget_tab_port).getVisibility());
        List<String> holdings = new ArrayList<>();
        for (JsonElement p : seed.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("positions")) {
            JsonObject pos = p.getAsJsonObject();
            double avg = pos.get("avgPrice").getAsDouble();
            double last = symbol(pos.get("symbol").getAsString()).get("last").getAsDouble();
            holdings.add(pos.get("symbol").getAsString() + " " + VOLUME.format(pos.get("volume").getAsInt()) + " "
                    + signed((last - avg) / avg * 100));
        }
        List<String> shownPortfolio = rows(PortfolioViewService.class);
        System.out.println("Widget portfolio: " + shownPortfolio);
        assertEquals(holdings, shownPortfolio);
    }
}
