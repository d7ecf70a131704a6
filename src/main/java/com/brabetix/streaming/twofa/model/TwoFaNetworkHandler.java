/*
 * Serves several unrelated roles in one class: the constructor picks the role and records it in
 * kind, and the untyped fields target and value hold whatever that role needs. One constructor
 * prepares a Netty client bootstrap with PushChannelInitializer as its handler; two hold a Sentry
 * envelope header with its items; one holds an activity with a second object. The channel methods
 * treat target as a Netty Channel. onFailure and onResponse treat target and value as a
 * TwoFaActivity and ProgressDialog when kind is 2, and as a MainActivity and Intent otherwise. A
 * caller must pair a constructor only with the callbacks that match what it stored, or the casts
 * throw.
 */
package com.brabetix.streaming.twofa.model;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.menu2.AccessMainActivityHolder;
import app.sense.action.ActionClient;
import analytics.AlertStatFactory;
import analytics.StatBuilderFactory;
import app.callback.ScreenCallback;
import app.deeplink.AppLink;
import app.analytics2.ApiEvent;
import app.analytics2.TrackEvent;
import app.listeners2.MainAccountCallback;
import app.login.loader.IntentWhitelistLoader;
import app.message.HttpClientHolder;
import options.EventOptions;
import app.push.PushChannelInitializer;

import com.brabetix.r2d2.message.MessageUtils;
import com.brabetix.r2d2.message.UserCheck;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.view.TwoFaActivity;
import com.brabetix.streaming.util.BackgroundExecutor;

import io.netty.bootstrap.AbstractBootstrap;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.sentry.SentryEnvelopeHeader;
import io.sentry.SentryEnvelopeItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TwoFaNetworkHandler implements ki.e_2, ScreenCallback {

    /**
     * Role tag fixed per constructor: 0 for the no-argument one, 1 for the view one, 3 for both
     * Sentry ones, 5 for the bootstrap one, and the caller's value for the activity one. Only kind
     * 2 changes how the network callbacks behave.
     */
    public final int kind;
    /**
     * Untyped role data; its real type depends on kind and on which method reads it, as the casts
     * in each method show.
     */
    public Object target;
    public Object value;

    public TwoFaNetworkHandler() {
        this.kind = 0;
    }

    /**
     * For the network callbacks, pass kind 2 with a TwoFaActivity and a ProgressDialog, or any
     * other kind with a MainActivity and the Intent to relaunch it with.
     */
    public TwoFaNetworkHandler(FragmentActivity activity, Object context, int kind) {
        this.kind = kind;
        this.target = activity;
        this.value = context;
    }

    /**
     * Stores the view in value and the name in target, the reverse of the activity constructor's
     * order.
     */
    public TwoFaNetworkHandler(View context, String connectName) {
        this.kind = 1;
        this.value = context;
        this.target = connectName;
    }

    /**
     * Prepares a Netty client bootstrap on its own NIO event loop group and NIO socket channel
     * type; no connection is opened here. The holder's pullBus is passed into
     * PushChannelInitializer, which becomes the bootstrap's handler.
     */
    public TwoFaNetworkHandler(HttpClientHolder holder) {
        this.kind = 5;
        AbstractBootstrap bootstrap = new Bootstrap();
        this.value = bootstrap;
        // Group, channel type and handler must all be set before this bootstrap can connect, so
        // the three calls here all run in the constructor.
        bootstrap.group(new NioEventLoopGroup());
        ((AbstractBootstrap) this.value).channel(NioSocketChannel.class);
        ((AbstractBootstrap) this.value)
                .handler(new PushChannelInitializer(holder.pullBus));
    }

    /**
     * Fails fast through MessageUtils.requireNonNull if either the header or the item list is
     * null. The list reference is stored as given in target.
     */
    public TwoFaNetworkHandler(SentryEnvelopeHeader header, List items) {
        this.kind = 3;
        MessageUtils.requireNonNull(header, "SentryEnvelopeHeader is required.");
        this.value = header;
        MessageUtils.requireNonNull(items, "SentryEnvelope items are required.");
        this.target = items;
    }

    /**
     * Builds the header from the id and SDK version with null as its third argument, and wraps the
     * single item in a new one-element list.
     */
    public TwoFaNetworkHandler(io.sentry.protocol.SentryId id,
                               io.sentry.protocol.SdkVersion version,
                               SentryEnvelopeItem item) {
        this.kind = 3;
        this.value = new SentryEnvelopeHeader(id, version, null);
        ArrayList arrayList = new ArrayList(1);
        this.target = arrayList;
        arrayList.add(item);
    }

    @Override
    public void onDismissed() {
        // Disconnects only a live channel and waits, uninterruptibly, for the disconnect to
        // finish. It then drops the reference, so isActive reports false and later messages are
        // ignored.
        if (this.target != null && ((Channel) this.target).isActive()) {
            ((Channel) this.target).disconnect().syncUninterruptibly();
        }
        this.target = null;

    }

    @Override
    public void onMessage(String doubleAny) {
        // Writes and flushes only while the channel is active, without waiting for the write to
        // complete. With no channel or a closed one, the message is dropped without notice.
        if (this.target != null && ((Channel) this.target).isActive()) {
            ((Channel) this.target).writeAndFlush(doubleAny);
        }
    }

    @Override
    public boolean isActive() {
        return this.target != null && ((Channel) this.target).isActive();
    }

    @Override
    public void onFailure(ki.d_2 call, IOException e) {
        // Kind 2 closes the progress dialog and clears the 2FA screen's session; every other kind
        // relaunches MainActivity with the stored Intent.
        switch (this.kind) {
            case 2 -> {
                ((ProgressDialog) this.value).dismiss();
                ((TwoFaActivity) this.target)
                        .clearSessionAndFinish();
            }
            default -> MainActivity.relaunchWithIntent((MainActivity) this.target,
                    (Intent) this.value);
        }
    }

    @Override
    public void onResponse(ki.d_2 call, ki.d0_2 response) {

        // Same split as onFailure: kind 2 ends the 2FA screen whatever the response holds, while
        // other kinds inspect the response.
        switch (this.kind) {
            case 2 -> {
                ((ProgressDialog) this.value).dismiss();
                ((TwoFaActivity) this.target)
                        .clearSessionAndFinish();
            }
            default -> {
                Intent intent = (Intent) this.value;
                MainActivity mainActivity = (MainActivity) this.target;
                // When response.x is false, the body is not read and MainActivity is relaunched
                // with the original Intent.
                if (!response.x) {
                    MainActivity.relaunchWithIntent(mainActivity, intent);
                } else {
                    // Decodes response.o's bytes with the platform default charset and parses them
                    // into a UserCheck; if response.o is null, parse receives null.
                    UserCheck userCheck = UserCheck.parse(response.o != null ? new String(response.o.f()) : null);
                    // A null parse result or an unsuccessful session falls back to the plain
                    // relaunch. The analytics and deep-link steps below run only for a successful
                    // session.
                    if (userCheck == null || !userCheck.sessionSuccess) {
                        MainActivity.relaunchWithIntent(mainActivity, intent);
                    } else {
                        int launchCode = MainActivity.EMPTY_CODE;
                        try {
                            AlertStatFactory factory = ActionClient.getInstance().connector;
                            String action;

                            // Records an analytics event for two widget row clicks, chosen by the
                            // Intent's action: a portfolio row sends PORTFOLIO_OPEN, and a
                            // favourite row sends SELECT_SYMBOL. Any other action, or none,
                            // records nothing.
                            action = intent.getAction();
                            if (action != null) {
                                if ("com.brabetix.widget.TEXT_PORT_ROW_CLICK".equals(action)) {
                                    ActionClient actionClient = ActionClient.getInstance();
                                    actionClient.recordEvent(StatBuilderFactory.buildFromTrack(
                                            StatBuilderFactory.createTrackBuilder("PORTFOLIO_OPEN", "OUT_APP", EventOptions.DEFAULT)));
                                } else if ("com.brabetix.widget.TEXT_FAV_ROW_CLICK".equals(action)) {
                                    ActionClient actionClient = ActionClient.getInstance();
                                    String symbol = intent.getStringExtra("Symbol");
                                    ApiEvent event;
                                    // A missing or empty Symbol extra leaves event null, and
                                    // recordEvent is then called with null. Otherwise the symbol
                                    // is attached under the "symbol" key.
                                    if (symbol == null || symbol.isEmpty()) {
                                        event = null;
                                    } else {
                                        TrackEvent.TrackEventBuilder builder =
                                                StatBuilderFactory.createTrackBuilder("SELECT_SYMBOL", "OUT_APP", EventOptions.DEFAULT);
                                        StatBuilderFactory.putIfPresent(builder, "symbol", symbol);
                                        event = StatBuilderFactory.buildFromTrack(builder);
                                    }
                                    actionClient.recordEvent(event);
                                }
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        // Stays null unless a link was parsed and stored with no exception thrown;
                        // a null here ends the handler without any login.
                        AppLink appLink = null;
                        try {
                            // The extra defaults to false, so links are processed unless the
                            // Intent sets SKIP_PROCESS_ACCESS_DATA to true.
                            if (!intent.getBooleanExtra("SKIP_PROCESS_ACCESS_DATA", false)) {
                                // Parses a link from the Intent and the calling package. No link
                                // clears the shared AccessMainActivityHolder; a link becomes its
                                // current entry before the verified check.
                                AppLink parsedLink = AppLink.fromIntent(intent, mainActivity.getCallingPackage());
                                if (parsedLink == null) {
                                    AccessMainActivityHolder.getInstance().clear();
                                } else {
                                    AccessMainActivityHolder holder = AccessMainActivityHolder.getInstance();
                                    holder.current = parsedLink;
                                    // Only a link with a known source is marked verified
                                    if (!holder.hasCurrent()
                                            || (holder.hasCurrent()
                                                && holder.current.source != null
                                                && holder.current.source != AppLink.LinkSource.unknown)) {
                                        if (holder.hasCurrent()) {
                                            holder.current.verified = true;
                                        }
                                    }
                                    appLink = parsedLink;
                                }
                            }
                        } catch (Exception ignored) { }

                        if (appLink != null) {
                            // A link with an unknown source first has the whitelist for its broker
                            // and this platform loaded on a BackgroundExecutor, with a
                            // MainAccountCallback holding the activity and link. A link with a
                            // known source goes straight to ssoLogin.
                            if (appLink.source == AppLink.LinkSource.unknown) {
                                String value = mainActivity.getString(R.string.platform);
                                new IntentWhitelistLoader(mainActivity, mainActivity.serviceLocator,
                                        new BackgroundExecutor())
                                        .loadWhitelist(appLink.brokerId, value, new MainAccountCallback(mainActivity, appLink));
                            } else {
                                mainActivity.ssoLogin(appLink);
                            }
                        }
                    }
                }
            }
        }

    }

}
