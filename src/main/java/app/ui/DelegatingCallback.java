/*
 * Adapts one owner object to many callback interfaces. Each method casts owner to the type it
 * needs and forwards to it, so an instance is usable only through the method matching its owner;
 * other methods throw ClassCastException. The handlers cover a trailing-stop unit picker, request
 * sourcing, notification token registration, login progress, a tab toggle, a scope session check,
 * a Gson constructor that always fails, and two Firebase task hooks.
 */
package app.ui;

import android.content.Context;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brabetix.r2d2.message.ProtobufResponseHandler;
import com.brabetix.streaming.login.service.DeviceLoginService;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.view.WireFrameTab;

import com.brabetix.streaming.util.ApiRequest;
import app.auth2.LoginPreferences;
import app.dalnetix.ConditionalOrderFragment;
import app.dialog4.DialogHelper;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.retry.RequestSource;
import notification.NotificationListener;

import io.sentry.Session;
import io.sentry.ScopeCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.functions.Action1;

public final class DelegatingCallback implements
        WireFrameTab.OnTabSelectedListener, OnSuccessListener,
        Continuation, com.google.gson.internal.ObjectConstructor,
        RequestSource, NotificationListener,
        ScopeCallback, DialogHelper.ItemSelectListener,
        Action1 {

    /**
     * Single target for all callbacks; its type is whatever the invoked method casts it to.
     */
    public final Object owner;

    public DelegatingCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int which, String item) {
        // Stores the picked label as the trailing-stop unit, then refreshes that section; which is
        // not used.
        ConditionalOrderFragment.TrailingStopSection sec = (ConditionalOrderFragment.TrailingStopSection) owner;
        ConditionalOrderFragment outer = sec.outer;
        outer.presenter.stopOrder.trailing.unit = item;
        outer.updateTrailingStopUi(true);
    }

    @Override
    public ApiRequest getRequest() {
        // Returns the owner itself as the request.
        return (ClientInfoParams) owner;
    }

    @Override
    public void onMessage(String tp) {
        // Builds a register request for the given string with owner as the Context, and posts it
        // asynchronously through the shared dispatcher; DelegatingHandler sends the matching
        // unregister request.
        ApiRequest api = ApiRequestFactory.buildNotificationTokenRequest((Context) owner, tp, "regist");
        ((RealtimeDispatcher) ResultHandler.instance.helper).postAsync(api, new ProtobufResponseHandler(2));
    }

    @Override
    public void call(Object event) {
        DeviceLoginService.Callback bridge = (DeviceLoginService.Callback) owner;
        LoginPreferences pref = (LoginPreferences) event;
        // Reports progress step 3 whatever the event holds; the event must still be a
        // LoginPreferences or the cast throws.
        bridge.onProgress(3);
    }

    @Override
    public void onTabSelected(int i) {
        CriteriaEditFragment fragment = (CriteriaEditFragment) owner;
        // Tab 0 maps to "1" and any other tab index to "0".
        fragment.currentValue = i == 0 ? "1" : "0";
    }

    @Override
    public void run(io.sentry.IScope scope) {
        AtomicBoolean flag = (AtomicBoolean) owner;
        Session session = scope.getSession();
        // Sets the flag only for an scope whose session and its start time are both non-null; it never
        // clears a flag already set.
        if (session == null || session.getStarted() == null) {
            return;
        }
        flag.set(true);
    }

    @Override
    public Object construct() {
        String message = (String) owner;
        // Never returns: every call throws JsonIOException carrying owner as its message.
        throw new com.google.gson.JsonIOException(message);
    }

    @Override
    public void onSuccess(Object result) {
        FirebaseMessaging msg = (FirebaseMessaging) owner;
        FirebaseMessaging.a(msg, (Void) result);
    }

    @Override
    public Object then(Task task) {
        FirebaseRemoteConfig cfg = (FirebaseRemoteConfig) owner;
        return FirebaseRemoteConfig.b(cfg, task);
    }
}
