package com.brabetix.streaming.mymenu.sense.manager;

import com.brabetix.streaming.mymenu.sense.model.SenseActionScheduleModel;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import com.brabetix.streaming.user.UserSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Collects the user's actions on sense messages (like, unlike, hide, not a fan), one per message,
 * and sends them in one POST of {"data":[{"id","action"}]} to the sense action API of the broker
 * host. Hide and not-a-fan are sent as "delete".
 */
public final class SenseActionManager {
    private static SenseActionManager instance;
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Map<Long, SenseActionScheduleModel> pendingActions = new LinkedHashMap<>();
    private final OkHttpClient client = new OkHttpClient();

    private SenseActionManager() {
    }

    public static synchronized SenseActionManager getInstance() {
        if (instance == null) {
            instance = new SenseActionManager();
        }
        return instance;
    }

    /**
     * Queues the action for the message, replacing an earlier one. A like and an unlike of the
     * same message that are both still queued cancel out.
     */
    public synchronized void updateAction(StreamingNotifyMessage message, SenseAction action) {
        if (message == null || action == null || !message.hasId()) {
            return;
        }
        SenseActionScheduleModel pending = pendingActions.get(message.notificationId);
        if (pending != null && ((pending.getAction() == SenseAction.LIKE && action == SenseAction.UNLIKE)
                || (pending.getAction() == SenseAction.UNLIKE && action == SenseAction.LIKE))) {
            pendingActions.remove(message.notificationId);
            return;
        }
        SenseActionScheduleModel model = new SenseActionScheduleModel();
        model.setMessage(message);
        model.setAction(action);
        pendingActions.put(message.notificationId, model);
    }

    public void cacheAction(StreamingNotifyMessage message, SenseAction action) {
        updateAction(message, action);
    }

    /** Queues the action and sends what is queued. */
    public void applyAction(StreamingNotifyMessage message, SenseAction action) {
        updateAction(message, action);
        save();
    }

    public void submitAction(StreamingNotifyMessage message, SenseAction action) {
        save();
    }

    /** Sends the queued actions; the queue is emptied whether or not the request can be built. */
    public synchronized void save() {
        if (pendingActions.isEmpty()) {
            return;
        }
        JSONArray data = new JSONArray();
        try {
            for (SenseActionScheduleModel model : pendingActions.values()) {
                data.put(new JSONObject()
                        .put("id", String.valueOf(model.getMessage().notificationId))
                        .put("action", toServerAction(model.getAction())));
            }
            String body = new JSONObject().put("data", data).toString();
            pendingActions.clear();
            UserSession session = UserSession.getInstance();
            String url = "https://" + session.systemServer.getHost() + session.afterLoginMessage.getSenseActionApiUrl();
            Request request = new Request.Builder().url(url).post(RequestBody.create(body, JSON)).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, java.io.IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        } catch (JSONException e) {
            pendingActions.clear();
        }
    }

    private static String toServerAction(SenseAction action) {
        switch (action) {
            case LIKE:
                return "like";
            case UNLIKE:
                return "unlike";
            default:
                return "delete";
        }
    }
}
