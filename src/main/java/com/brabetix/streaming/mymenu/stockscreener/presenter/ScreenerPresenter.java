package com.brabetix.streaming.mymenu.stockscreener.presenter;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.model6.ItemInfo;
import app.retry.RequestSource;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.streaming.mymenu.stockscreener.model.AddScreenerResponse;
import com.brabetix.streaming.mymenu.stockscreener.model.TemplateResponse;
import com.brabetix.streaming.mymenu.stockscreener.network.StockScreenerApi;
import com.brabetix.streaming.mymenu.stockscreener.utils.ScreenerSessionState;
import com.brabetix.streaming.security.JWTTokenSession;
import com.brabetix.streaming.util.ApiRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Loads, adds, updates and deletes the user's own screeners for the add/edit screen. The nested
 * *Callback classes that name a screener build its request (they are sent again on each attempt);
 * the *ErrorCallback classes take the replies. Replies reach the view on the activity's UI thread,
 * and not at all once the activity is gone.
 */
public class ScreenerPresenter {

    /**
     * What the add/edit screen does with the results.
     */
    public interface ScreenerView {
        /** The server could not be reached. */
        void onConnectionFailed();

        /** The server answered with an error status. */
        void onServerUnavailable();

        void showError(String error);

        void showTemplate(TemplateResponse response, int viewMode);

        void onScreenerAdded(AddScreenerResponse response, String title);

        void onScreenerDeleted(String screenerId);

        void onScreenerUpdated(String id);

        void scheduleResumeCheck();
    }

    public final FragmentActivity activity;
    public final ScreenerView screenerView;
    public final R2d2Client eventBus;
    public final StockScreenerApi api;
    public final JWTTokenSession tokenSession;
    /** 1 to add a copy of a quick screener's template, any other value to edit an own screener. */
    public int viewMode = 1;

    public ScreenerPresenter(FragmentActivity activity, ScreenerView screenerView, R2d2Client eventBus,
                             StockScreenerApi api, JWTTokenSession tokenSession) {
        this.activity = activity;
        this.screenerView = screenerView;
        this.eventBus = eventBus;
        this.api = api;
        this.tokenSession = tokenSession;
    }

    /** POST /screeners/myscreener with the template; onScreenerAdded gets the new id and the title. */
    public void addScreener(final TemplateResponse template) {
        api.post(3, new RequestSource() {
            @Override
            public ApiRequest getRequest() {
                ApiRequest request = api.myScreenersRequest();
                request.setBody(new Gson().toJson(template));
                return request;
            }
        }, new Reply(this) {
            @Override
            void onReply(String body) {
                screenerView.onScreenerAdded(new Gson().fromJson(body, AddScreenerResponse.class), template.getTitle());
            }
        });
    }

    /** PUT /screeners/myscreener/{id} with the template; onScreenerUpdated gets the id. */
    public void updateScreener(final TemplateResponse template, final String screenerId) {
        api.put(3, new RequestSource() {
            @Override
            public ApiRequest getRequest() {
                ApiRequest request = api.myScreenerRequest(screenerId);
                request.setBody(new Gson().toJson(template));
                return request;
            }
        }, new Reply(this) {
            @Override
            void onReply(String body) {
                screenerView.onScreenerUpdated(screenerId);
            }
        });
    }

    /**
     * The name a copy of the quick screener titled title gets: "My <title> N", N one more than the
     * highest N among the user's screeners named so ("My <title> 1" when none is, or the list has
     * not loaded).
     */
    static String copyName(String title) {
        ArrayList<ItemInfo> screeners = ScreenerSessionState.getInstance().dateResult;
        String prefix = "My " + title;
        int highest = 0;
        if (screeners != null) {
            for (ItemInfo screener : screeners) {
                String name = screener.getTitle();
                if (name == null || !name.startsWith(prefix)) {
                    continue;
                }
                try {
                    highest = Math.max(highest, Integer.parseInt(name.substring(prefix.length()).trim()));
                } catch (NumberFormatException e) {
                    // A name without a number after the prefix counts as 0.
                }
            }
        }
        return prefix + " " + (highest + 1);
    }

    /**
     * A reply of the screener servers: no connection goes to onConnectionFailed, an error status to
     * onServerUnavailable, anything else to onReply with the body, all on the UI thread.
     */
    abstract static class Reply implements HttpCallback {
        final ScreenerPresenter presenter;

        Reply(ScreenerPresenter presenter) {
            this.presenter = presenter;
        }

        abstract void onReply(String body);

        private void runIfAlive(Activity activity, Runnable action) {
            activity.runOnUiThread(() -> {
                if (!activity.isFinishing() && !activity.isDestroyed()) action.run();
            });
        }

        @Override
        public void onFailure(HttpCall call, IOException e) {
            Activity activity = presenter.activity;
            if (activity == null) return;
            runIfAlive(activity, presenter.screenerView::onConnectionFailed);
        }

        @Override
        public void onResponse(HttpCall call, HttpResponse response) {
            Activity activity = presenter.activity;
            if (activity == null) return;
            if (!response.successful) {
                runIfAlive(activity, presenter.screenerView::onServerUnavailable);
                return;
            }
            final String body = response.body.string();
            runIfAlive(activity, () -> onReply(body));
        }
    }

    /**
     * Builds the template request of the screener: the quick screener's template in add mode, the
     * own screener's otherwise.
     */
    public static final class TemplateCallback implements RequestSource {
        final ScreenerPresenter presenter;
        final String screenerId;

        public TemplateCallback(ScreenerPresenter presenter, String screenerId) {
            this.presenter = presenter;
            this.screenerId = screenerId;
        }

        @Override
        public ApiRequest getRequest() {
            return presenter.api.templateRequest(presenter.viewMode == 1, screenerId);
        }
    }

    /**
     * Shows the template reply's "data". In add mode the copy is first named after the quick
     * screener's title (copyName).
     */
    public static final class TemplateErrorCallback extends Reply {
        final ScreenerView view;
        final String title;

        public TemplateErrorCallback(ScreenerPresenter presenter, ScreenerView view, Activity activity, String title) {
            super(presenter);
            this.view = view;
            this.title = title;
        }

        @Override
        void onReply(String body) {
            JsonElement data = JsonParser.parseString(body).getAsJsonObject().get("data");
            TemplateResponse template = new Gson().fromJson(data, TemplateResponse.class);
            if (presenter.viewMode == 1) {
                template.setTitle(copyName(title));
            }
            view.showTemplate(template, presenter.viewMode);
        }
    }

    /** Builds DELETE /screeners/myscreener/{id}. */
    public static final class DeleteCallback implements RequestSource {
        final ScreenerPresenter presenter;
        final String screenerId;

        public DeleteCallback(ScreenerPresenter presenter, String screenerId) {
            this.presenter = presenter;
            this.screenerId = screenerId;
        }

        @Override
        public ApiRequest getRequest() {
            return presenter.api.myScreenerRequest(screenerId);
        }
    }

    /** Tells the view the screener is deleted. */
    public static final class DeleteErrorCallback extends Reply {
        final ScreenerView view;
        final String screenerId;

        public DeleteErrorCallback(ScreenerPresenter presenter, ScreenerView view, Activity activity, String screenerId) {
            super(presenter);
            this.view = view;
            this.screenerId = screenerId;
        }

        @Override
        void onReply(String body) {
            view.onScreenerDeleted(screenerId);
        }
    }
}
