package com.brabetix.r2d2.impl;

import com.brabetix.r2d2.Command;
import com.brabetix.r2d2.Firmware;
import com.brabetix.r2d2.type.DeathStarNetwork;
import com.squareup.okhttp.OkHttpClient;

import de.greenrobot.event.EventBus;

import io.netty.channel.Channel;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

/**
 * What the legacy client's parts share: its own bus, the login's firmware, the engine's network
 * state and push channel, and one OkHttp 2 client whose cookie manager keeps the session cookies.
 */
public class ClientContext {
    public final EventBus bus = new EventBus();
    public volatile Firmware firmware;
    public volatile DeathStarNetwork network = DeathStarNetwork.DISCONNECTED;
    public volatile Channel channel;
    /** Where ResponseCallback hands the replies of asynchronous calls: the client's bus. */
    public final EventBus converter = this.bus;
    public final CommandQueue commandQueue = new CommandQueue();
    private final OkHttpClient httpClient = new OkHttpClient();

    public ClientContext() {
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        this.httpClient.setCookieHandler(cookieManager);
        this.httpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        this.httpClient.setReadTimeout(60, TimeUnit.SECONDS);
        this.httpClient.setWriteTimeout(60, TimeUnit.SECONDS);
    }

    public OkHttpClient httpClient() {
        return this.httpClient;
    }

    /** A client of its own for the engine's control calls, with the same settings and cookies. */
    public OkHttpClient createHttpClient() {
        return this.httpClient.clone();
    }

    public void setNetwork(DeathStarNetwork network) {
        this.network = network;
    }

    /** Hands each command (DeviceApi.send) to the screens that listen for it on the client's bus. */
    public final class CommandQueue {
        public void enqueue(Command command) {
            bus.post(command);
        }
    }
}
