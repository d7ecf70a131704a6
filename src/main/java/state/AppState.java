package state;

import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.analytics.AppSettings;
import app.analytics.NewsSourceItem;
import app.session2.Session;

import model.NewsType;
import news.NewsPreference;
import p7.AccountSession;
import qd.DerivAccount;
import qd.EquityAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in state as the older More-tab screens read it. Each getInstance() points the fields
 * at the live Session (login, stream host, broker settings); the news preference the news pages
 * save is kept here between visits.
 */
public final class AppState {

    public static AppState instance;

    public UserLoginInfo loginInfo;
    public HostConfig server;
    public ServerConfig serverConfig;
    public Settings settings;
    public NewsPreference newsPreference;
    /** The auto position setting and the trading preferences the order entry settings edit. */
    public AccountSession session;
    public app.session2.SettingManager orderEntrySetting;
    /** The login's accounts, as the order entry settings list them; null when none were loaded. */
    public List<EquityAccount> equityAccounts;
    public List<DerivAccount> derivativeAccounts;

    public static AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        Session session = Session.getInstance();
        instance.loginInfo = session.connection;
        instance.server = session.streamHandler;
        instance.serverConfig = new ServerConfig(session.streamHandler);
        instance.settings = new Settings(session.dataCache);
        instance.session = new AccountSession(session.dataCache);
        instance.orderEntrySetting = session.settings;
        instance.equityAccounts = null;
        if (session.futureList != null) {
            instance.equityAccounts = new ArrayList<>();
            for (app.account4.AccountEquityInfo info : session.futureList) {
                instance.equityAccounts.add(new EquityAccount(info));
            }
        }
        instance.derivativeAccounts = null;
        if (session.indexList != null) {
            instance.derivativeAccounts = new ArrayList<>();
            for (app.account4.DerivativesAccountInfo info : session.indexList) {
                instance.derivativeAccounts.add(new DerivAccount(info));
            }
        }
        return instance;
    }

    /** Auto position is off for this login (a FIS first index): "A" is not offered. */
    public boolean isAutoPositionDisabled() {
        return Session.getInstance().isFirstIndexFis();
    }

    /** The position rows are hidden while the first index is active. */
    public boolean isPositionHidden() {
        return Session.getInstance().isFirstIndexActive();
    }

    /** The stream server's host, as the PDF download builds its URL from it. */
    public static final class ServerConfig {
        public final String host;

        public ServerConfig(HostConfig hostConfig) {
            this.host = hostConfig == null ? null : hostConfig.getHost();
        }
    }

    /** The broker settings the news pages read, from the settings the login loaded. */
    public static final class Settings {
        public final AppSettings appSettings;

        public Settings(AppSettings appSettings) {
            this.appSettings = appSettings;
        }

        public boolean isThaiEnabled() {
            return Boolean.TRUE.equals(appSettings.getCanShowThaiNews());
        }

        public String getNewsPath() {
            return appSettings.getNewsUrl();
        }

        /** The news sources the broker offers, in their given order. */
        public List<NewsType> getNewsTypes() {
            List<NewsType> newsTypes = new ArrayList<>();
            for (NewsSourceItem source : appSettings.getNewsSource()) {
                newsTypes.add(new NewsType(source.getType(), source.getName()));
            }
            return newsTypes;
        }
    }
}
