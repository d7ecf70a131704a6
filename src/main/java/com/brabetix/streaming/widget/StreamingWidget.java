/*
 * Drives a home-screen app widget through four screens (disclaimer, pre-login, loading and
 * post-login), picked from whether the shared Session is loaded and whether the disclaimer
 * confirmation flag is stored in shared preferences. Button taps come back to this provider as
 * broadcasts carrying custom action strings, and onReceive branches on them. Data work is handed
 * to StreamingWidgetService through JobIntentService, with the trigger passed as an extra. Only
 * the update-data branch fills the post-login layout, reading account and quote values from the
 * AccountState singleton and colours from ThemeManager. The AccountState maxRetries field is
 * shared between switchTab, which writes it, and the refresh branch, which reads it.
 */
package com.brabetix.streaming.widget;

import app.config.ExceptionFactory;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import app.account4.AccountEquityInfo;
import app.account4.AccountInfo;
import app.analytics2.TrackEvent;
import app.sense.action.ActionClient;
import app.session2.Session;
import app.theme.ThemeManager;
import app.widget.data.AccountState;

import analytics.StatBuilderFactory;
import features.FeatureNames;
import androidx.core.app.JobIntentService;

import com.brabetix.r2d2.message.AccountSummary;
import com.brabetix.r2d2.message.OrderRecord;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.SplashActivity;
import com.brabetix.streaming.util.ServerClock;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class StreamingWidget extends AppWidgetProvider {

    /**
     * Handled before any session or confirmation check, so it shows the loading layout even when
     * no session is loaded.
     */
    private final static String ACTION_VIEW_LOADING = "com.brabetix.widget.ACTION_VIEW_LOADING";

    private final static String ACTION_RESET_WIDGET = "com.brabetix.widget.ACTION_RESET_WIDGET";

    /**
     * Each action is set on an explicit intent aimed at this provider, so a tap on a widget button
     * comes back into onReceive with that action.
     */
    private final static String TEXT_LOGIN_CLICK = "com.brabetix.widget.TEXT_LOGIN_CLICK";
    private final static String TEXT_CONFIRM_CLICK = "com.brabetix.widget.TEXT_CONFIRM_CLICK";
    private final static String TEXT_UPDATE_DATA = "com.brabetix.widget.TEXT_UPDATE_DATA";
    private final static String TEXT_FAV_CLICK = "com.brabetix.widget.TEXT_FAV_CLICK";
    private final static String TEXT_FAV_ROW_CLICK = "com.brabetix.widget.TEXT_FAV_ROW_CLICK";
    private final static String TEXT_PORT_CLICK = "com.brabetix.widget.TEXT_PORT_CLICK";
    private final static String TEXT_PORT_ROW_CLICK = "com.brabetix.widget.TEXT_PORT_ROW_CLICK";
    private final static String TEXT_REFRESH_CLICK = "com.brabetix.widget.TEXT_REFRESH_CLICK";
    /**
     * Passed only from onUpdate, so the service can tell a periodic system update apart from a
     * user tap.
     */
    private final static String ON_UPDATE_INTERVAL = "ON_UPDATE_INTERVAL";

    /**
     * Two decimals with grouping; for example 1234567.891 formats as "1,234,567.89". These are
     * instance fields, so each provider instance gets its own formatter.
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#,##0.00");
    /**
     * Used only for the header refresh time, which comes from ServerClock's calendar rather than
     * the device clock.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("dd MMM HH:mm:ss");

    /**
     * From Android 12 a PendingIntent must declare whether it is mutable, so API 31 and above get
     * FLAG_MUTABLE alone and older versions get FLAG_UPDATE_CURRENT.
     */
    public static int getPendingIntentFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Acts only when the session is loaded: it shows the loading overlay and queues the service.
     * With no session nothing is drawn here, and the onReceive branches that ran before
     * super.onReceive dispatched to this method decide what is shown.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        Session session = Session.getInstance();
        if(session.loaded) {

            showLoading(context);
            startUpdateService(context, ON_UPDATE_INTERVAL);
        }
    }

    /**
     * Every path except ACTION_VIEW_LOADING falls through to super.onReceive at the end. System
     * widget broadcasts therefore pass through the branches below first; for example, an update
     * broadcast with no session and no confirmation shows the disclaimer and then reaches
     * onUpdate.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        Session session = Session.getInstance();

        // Returns before super.onReceive, so this custom action is never dispatched to the base
        // class handlers.
        if (ACTION_VIEW_LOADING.equals(intent.getAction())) {

            // Get the layout for the App Widget and attach an on-click listener
            // to the button

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_postlogin);
            // Only the overlay and the three button handlers are set, and updateAppWidget replaces
            // the whole view description for every instance of this provider.
            views.setViewVisibility(R.id.widget_loading, View.VISIBLE);

            {
                // All broadcast PendingIntents use request code 0. They stay distinct because
                // their intents carry different actions, and the action is part of PendingIntent
                // matching.
                Intent favBtnIntent = new Intent(context, StreamingWidget.class);
                favBtnIntent.setAction(TEXT_FAV_CLICK);

                // With FLAG_UPDATE_CURRENT on older platforms, a later call for the same action
                // reuses the existing PendingIntent and replaces its extras.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0 /* no requestCode */,
                        favBtnIntent, getPendingIntentFlags());
                views.setOnClickPendingIntent(R.id.widget_fav_btn, pendingIntent);
            }
            {
                Intent portBtnIntent = new Intent(context, StreamingWidget.class);
                portBtnIntent.setAction(TEXT_PORT_CLICK);

                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0 /* no requestCode */,
                        portBtnIntent, getPendingIntentFlags());
                views.setOnClickPendingIntent(R.id.widget_port_btn, pendingIntent);
            }
            {
                Intent refreshBtnIntent = new Intent(context, StreamingWidget.class);
                refreshBtnIntent.setAction(TEXT_REFRESH_CLICK);

                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0 /* no requestCode */,
                        refreshBtnIntent, getPendingIntentFlags());
                views.setOnClickPendingIntent(R.id.main_refresh, pendingIntent);
            }

            // Instruct the widget manager to update the widget
            ComponentName streamingWidget = new ComponentName(context, StreamingWidget.class);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            appWidgetManager.updateAppWidget(streamingWidget, views);
            return;
        }

        // Four-way state table. With a session and confirmation, button actions are handled. With
        // a session and no confirmation, only confirm is accepted. With confirmation and no
        // session, login opens the app. With neither, only confirm is accepted.
        if(session.loaded){

                // The confirmation flag defaults to false, so a fresh install or cleared data
                // always starts at the disclaimer.
                final SharedPreferences sp = context.getSharedPreferences( "PREF_GROUP_WIDGET", Context.MODE_PRIVATE );
                final boolean confirm = sp.getBoolean("CONFIRMED_WIDGET_BOOLEAN", false);
                if (confirm) {
                    // With a loaded session, login only queues the service and opens no activity.
                    if (TEXT_LOGIN_CLICK.equals(action)) {
                        startUpdateService(context, TEXT_LOGIN_CLICK);
                    } else if (TEXT_UPDATE_DATA.equals(action)) {
                        // Get the layout for the App Widget and attach an on-click listener
                        // to the button
                        ComponentName streamingWidget = new ComponentName(context, StreamingWidget.class);


                        // The post-login layout is rebuilt from scratch: every handler, adapter
                        // and colour must be set again here, because the final updateAppWidget
                        // replaces what was shown before.
                        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_postlogin);
                        AppWidgetManager appWidgetMgr = AppWidgetManager.getInstance(context);
                        // The widget ids are needed only for notifyAppWidgetViewDataChanged, which
                        // asks both list adapters to reload their rows.
                        int[] appWidgetIds = appWidgetMgr.getAppWidgetIds(new ComponentName(context, StreamingWidget.class));

                        {
                            Intent favBtnIntent = new Intent(context, StreamingWidget.class);
                            favBtnIntent.setAction(TEXT_FAV_CLICK);

                            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0 /* no requestCode */,
                                    favBtnIntent, getPendingIntentFlags());
                            views.setOnClickPendingIntent(R.id.widget_fav_btn, pendingIntent);
                        }
                        {
                            Intent portBtnIntent = new Intent(context, StreamingWidget.class);
                            portBtnIntent.setAction(TEXT_PORT_CLICK);

                            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0 /* no requestCode */,
                                    portBtnIntent, getPendingIntentFlags());
                            views.setOnClickPendingIntent(R.id.widget_port_btn, pendingIntent);
                        }

                        {
                            // Binds the favourites list to the collection service. The
                            // data-changed notice after it makes existing instances fetch fresh
                            // rows rather than keep cached ones.
                            Intent svcIntent = new Intent(context, FavouriteViewService.class);
                            views.setRemoteAdapter(R.id.fav_listView, svcIntent);

                            appWidgetMgr.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.fav_listView);

                            Intent clickRowIntent = new Intent(context, MainActivity.class);
                            clickRowIntent.setAction(TEXT_FAV_ROW_CLICK);
                            clickRowIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            // Stores the intent's own URI as its data so that the two row
                            // templates (quote and portfolio) stay distinct, even though they
                            // share request code 0 and target the same activity.
                            clickRowIntent.setData(Uri.parse(clickRowIntent.toUri(Intent.URI_INTENT_SCHEME)));
                            Bundle extras = new Bundle();
                            extras.putString("Action", "Quote");
                            clickRowIntent.putExtras(extras);

                            // A list row cannot have its own click PendingIntent, so a single
                            // template is set per list. The "Action" extra ("Quote" or
                            // "Portfolio") tells MainActivity which list was tapped.
                            PendingIntent clickPendingIntent = PendingIntent
                                    .getActivity(context, 0, clickRowIntent, getPendingIntentFlags());
                            views.setPendingIntentTemplate(R.id.fav_listView, clickPendingIntent);
                        }

                        {
                            Intent svcIntent = new Intent(context, PortfolioViewService.class);
                            views.setRemoteAdapter(R.id.port_listView, svcIntent);

                            appWidgetMgr.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.port_listView);

                            Intent clickRowIntent = new Intent(context, MainActivity.class);
                            clickRowIntent.setAction(TEXT_PORT_ROW_CLICK);
                            clickRowIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            clickRowIntent.setData(Uri.parse(clickRowIntent.toUri(Intent.URI_INTENT_SCHEME)));
                            Bundle extras = new Bundle();
                            extras.putString("Action", "Portfolio");
                            clickRowIntent.putExtras(extras);

                            PendingIntent clickPendingIntent = PendingIntent
                                    .getActivity(context, 0, clickRowIntent, getPendingIntentFlags());
                            views.setPendingIntentTemplate(R.id.port_listView, clickPendingIntent);
                        }

                        {
                            Intent refreshBtnIntent = new Intent(context, StreamingWidget.class);
                            refreshBtnIntent.setAction(TEXT_REFRESH_CLICK);

                            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0 /* no requestCode */,
                                    refreshBtnIntent, getPendingIntentFlags());
                            views.setOnClickPendingIntent(R.id.main_refresh, pendingIntent);
                        }

                        {
                            final ThemeManager theme = ThemeManager.getInstance();

                            // The header is filled only when loginInfo exists. Otherwise the
                            // header keeps its layout defaults, including the header progress
                            // view.
                            OrderRecord loginInfo = AccountState.getInstance().loginInfo;
                            if (loginInfo != null) {

                                // Header part
                                String last = priceFormat.format(loginInfo.detail.major / 100.0);
                                // Both values are stored times one hundred. For example, major
                                // 123456 shows "1,234.56", and bidCount 250 shows "+2.50". A
                                // negative value keeps the formatter's own minus sign, and zero
                                // shows "0.00" with no sign.
                                final String pChg = (loginInfo.detail.bidCount > 0 ? "+" : "")
                                        + priceFormat.format(loginInfo.detail.bidCount / 100.0);

                                // The sign of bidCount alone picks the colour: below zero uses
                                // loser, above zero uses gainer, and zero uses unchange.
                                final ThemeManager.QuoteColor qColor = loginInfo.detail.bidCount < 0 ? ThemeManager.QuoteColor.loser :
                                        (loginInfo.detail.bidCount > 0 ? ThemeManager.QuoteColor.gainer : ThemeManager.QuoteColor.unchange);

                                final int OIColor = theme.getQuoteColor(qColor);

                                // Show refresh time
                                Calendar c = ServerClock.instance.getServerCalendar();
                                final String refreshTime = timeFormat.format(c.getTime());

                                // The default launcher icon is set first. It is replaced only when
                                // ExceptionFactory has an instance whose client field is non-null,
                                // and that field is cast to Bitmap.
                                views.setImageViewResource(R.id.logo, R.drawable.ic_launcher_default);
                                if (ExceptionFactory.getInstance() != null && (Bitmap) ExceptionFactory.getInstance().client != null) {
                                    views.setImageViewBitmap(R.id.logo, (Bitmap) ExceptionFactory.getInstance().client);
                                }

                                views.setInt(R.id.widget_postlogin_layout, "setBackgroundColor",
                                        theme.getUiColor(ThemeManager.UiColor.mainBg));

                                // Boundary 16 picks the size. "1,234.56  +2.50" has 15 characters
                                // and gets 22sp, while "12,345.67  +12.34" has 17 and drops to
                                // 20sp.
                                StreamingWidget.setTextWithSize(views, R.id.mainIndexCurrentIndex, last + "  " + pChg, 16, 20, 22);
                                views.setTextColor(R.id.mainIndexCurrentIndex, OIColor);
                                views.setTextViewText(R.id.mainUpdateTime, refreshTime);

                                views.setViewVisibility(R.id.linlaHeaderProgressIndex, View.GONE);

                                views.setTextColor(R.id.mainIndexName, theme.getQuoteColor(ThemeManager.QuoteColor.defaultText));
                            }
                        }

                        // The list header labels are coloured outside the loginInfo check, so they
                        // are styled even when the quote header is skipped.
                        final ThemeManager theme = ThemeManager.getInstance();
                        views.setTextColor(R.id.fav_symbol_header, theme.getQuoteColor(ThemeManager.QuoteColor.labelText));
                        // parseColorValue receives the enum constant's name as text, not the theme
                        // lookup used on the line above.
                        final int fgColor = ThemeManager.parseColorValue(ThemeManager.QuoteColor.labelText.toString());
                        views.setTextColor(R.id.fav_price_header, fgColor);
                        views.setTextColor(R.id.fav_pChg_header, fgColor);

                        // Hides the list header progress indicator once the post-login data is
                        // drawn.
                        views.setViewVisibility(R.id.linlaHeaderProgress, View.GONE);

                        views.setTextColor(R.id.port_symbol_header, fgColor);
                        views.setTextColor(R.id.port_avail_header, fgColor);
                        views.setTextColor(R.id.fav_uPl_header, fgColor);

                        views.setTextColor(R.id.widget_port_total_label, fgColor);
                        views.setTextColor(R.id.widget_acc_no_label, fgColor);
                        views.setTextColor(R.id.widget_acc_line_avail_label, fgColor);
                        views.setTextColor(R.id.widget_acc_cred_limit_label, fgColor);

                        views.setTextColor(R.id.widget_acc_no, theme.getQuoteColor(ThemeManager.QuoteColor.defaultText));
                        views.setTextColor(R.id.widget_acc_line_avail, theme.getQuoteColor(ThemeManager.QuoteColor.unchange));
                        views.setTextColor(R.id.widget_acc_cred_limit, ThemeManager.parseColorValue(ThemeManager.QuoteColor.unchange.toString()));

                        AccountState a = AccountState.getInstance();

                        // The colour follows the sign of profitPercent, and zero uses the parsed
                        // unchange value.
                        final int pColor = a.profitPercent < 0 ?
                                theme.getQuoteColor(ThemeManager.QuoteColor.loser) :
                                (a.profitPercent > 0 ?
                                        theme.getQuoteColor(ThemeManager.QuoteColor.gainer) :
                                        ThemeManager.parseColorValue(ThemeManager.QuoteColor.unchange.toString()));

                        // profitPercent is formatted as is, without division by 100. For example,
                        // 3.456 shows "+3.46" and -1.2 shows "-1.20".
                        String uPl = (a.profitPercent > 0 ? "+" : "") + priceFormat.format(a.profitPercent);
                        views.setTextViewText(R.id.widget_port_total, uPl);
                        views.setTextColor(R.id.widget_port_total, pColor);

                        // With no selected account the text is cleared, so the value from an
                        // earlier account does not stay on screen.
                        AccountInfo account = a.selectedAccount;
                        if (account != null)
                            views.setTextViewText(R.id.widget_acc_no, account.accountNo + "(" + account.market + ")");
                        else
                            views.setTextViewText(R.id.widget_acc_no, "");

                        // marketMode selects the two account lines: "E" reads the equity
                        // sub-account and summary, "D" reads accountDetail, and any other value,
                        // including null, shows the default labels with empty values.
                        if ("E".equals(a.marketMode)) {
                            final AccountEquityInfo p = a.selectedSubAccount;
                            final AccountSummary s = a.accountInfo;

                            if (p != null && s != null) {

                                // Both values come from the AccountSummary: credit fills the first
                                // line and creditLimit the second. If neither isSeos nor isFis nor
                                // isDgw holds, both lines keep their layout text.
                                if (p.isSeos() || p.isFis()) {
                                    views.setTextViewText(R.id.widget_acc_line_avail_label, context.getString(R.string.main_acc_info_line_ava));
                                    views.setTextViewText(R.id.widget_acc_cred_limit_label, context.getString(R.string.main_acc_info_cash_bal));

                                    StreamingWidget.setTextWithSize(views, R.id.widget_acc_line_avail,
                                            priceFormat.format(s.credit), 11, 12, 13);
                                    StreamingWidget.setTextWithSize(views, R.id.widget_acc_cred_limit,
                                            priceFormat.format(s.creditLimit), 11, 12, 13);
                                } else if (p.isDgw()) {
                                    // Only the second label depends on isCreditBalance. The values
                                    // under both labels are cash and credit in either case.
                                    if (p.isCreditBalance()) {
                                        views.setTextViewText(R.id.widget_acc_line_avail_label, context.getString(R.string.main_acc_info_cred_limit));
                                        views.setTextViewText(R.id.widget_acc_cred_limit_label, context.getString(R.string.main_acc_info_exc_eqi));
                                    } else {
                                        views.setTextViewText(R.id.widget_acc_line_avail_label, context.getString(R.string.main_acc_info_cred_limit));
                                        views.setTextViewText(R.id.widget_acc_cred_limit_label, context.getString(R.string.main_acc_type_purc_pow));
                                    }

                                    // Boundary 11 with sizes 12 and 13. "1,234,567.89" has 12
                                    // characters and gets 12sp, while "12,345.67" stays at 13sp.
                                    StreamingWidget.setTextWithSize(views, R.id.widget_acc_line_avail,
                                            priceFormat.format(s.cash), 11, 12, 13);
                                    StreamingWidget.setTextWithSize(views, R.id.widget_acc_cred_limit,
                                            priceFormat.format(s.credit), 11, 12, 13);
                                }
                            }
                        }
                        else if ("D".equals(a.marketMode)) {

                            // This is the message-type AccountInfo, fully qualified because the
                            // account package's AccountInfo is already imported.
                            final com.brabetix.r2d2.message.AccountInfo s = a.accountDetail;

                            if (s != null) {
                                views.setTextViewText(R.id.widget_acc_line_avail_label, context.getString(R.string.main_acc_info_line_ava));
                                views.setTextViewText(R.id.widget_acc_cred_limit_label, context.getString(R.string.main_acc_info_exc_eqi));

                                // Here the small size (9) is below the big size (11). A value of
                                // 11 or more characters, such as "1,234,567.89", is shown at 9sp.
                                StreamingWidget.setTextWithSize(views, R.id.widget_acc_line_avail,
                                        priceFormat.format(s.bidPrice), 11, 9, 11);
                                StreamingWidget.setTextWithSize(views, R.id.widget_acc_cred_limit,
                                        priceFormat.format(s.offerPrice), 11, 9, 11);
                            }
                        }
                        else {
                            // Empty text has length 0, which is below the boundary, so both value
                            // lines use the 13sp size.
                            views.setTextViewText(R.id.widget_acc_line_avail_label, context.getString(R.string.main_acc_info_line_ava));
                            views.setTextViewText(R.id.widget_acc_cred_limit_label, context.getString(R.string.main_acc_info_cash_bal));

                            StreamingWidget.setTextWithSize(views, R.id.widget_acc_line_avail,
                                    "", 11, 12, 13);
                            StreamingWidget.setTextWithSize(views, R.id.widget_acc_cred_limit,
                                    "", 11, 12, 13);
                        }


                        // The overlay is hidden only after all views are filled, and the full
                        // description is sent in one updateAppWidget call.
                        views.setViewVisibility(R.id.widget_loading, View.GONE);

                        // Instruct the widget manager to update the widget
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        appWidgetManager.updateAppWidget(streamingWidget, views);

                    } else if (TEXT_FAV_CLICK.equals(action)) {
                        // switchTab records the chosen tab in AccountState before the service is
                        // queued, so a later refresh knows which tab is showing.
                        switchTab(R.id.widget_fav_btn, context);
                        startUpdateService(context, TEXT_FAV_CLICK);

                        // A favourites view event is recorded on every favourites tab tap, with no
                        // account properties.
                        final TrackEvent.TrackEventBuilder builder = StatBuilderFactory.createTrackBuilder("FAVOURITE_VIEW", "OUT_APP", FeatureNames.sense);
                        ActionClient.getInstance().recordEvent(StatBuilderFactory.buildFromTrack(builder));

                    } else if (TEXT_PORT_CLICK.equals(action)) {
                        switchTab(R.id.widget_port_btn, context);
                        startUpdateService(context, TEXT_PORT_CLICK);
                        // The portfolio event is skipped when no account is selected; see
                        // refreshPortfolio.
                        refreshPortfolio();
                    } else if (TEXT_REFRESH_CLICK.equals(action)) {
                        showLoading(context);
                        startUpdateService(context, TEXT_REFRESH_CLICK);
                        // Reads the tab code written by switchTab: 1 records the favourites event
                        // and 2 records the portfolio event. Any other value, such as before any
                        // tab tap, records nothing.
                        int maxRetries = AccountState.getInstance().maxRetries;
                        if (maxRetries == 1) {

                            final TrackEvent.TrackEventBuilder builder = StatBuilderFactory.createTrackBuilder("FAVOURITE_VIEW", "OUT_APP", FeatureNames.sense);
                            ActionClient.getInstance().recordEvent(StatBuilderFactory.buildFromTrack(builder));
                        } else if (maxRetries == 2) {
                            refreshPortfolio();
                        }
                    } else if (ACTION_RESET_WIDGET.equals(action)) {
                        // A reset with a session and confirmation goes back to the pre-login
                        // screen. Without confirmation, reset shows the disclaimer like any other
                        // action.
                        showPreLogin(context);
                    }
                } else if (TEXT_CONFIRM_CLICK.equals(action)) {

                    // commit writes synchronously, so the flag is stored before the service is
                    // queued and before any later broadcast reads it.
                    final SharedPreferences.Editor spe = sp.edit();

                    spe.putBoolean("CONFIRMED_WIDGET_BOOLEAN", true);
                    spe.commit();

                    // With a session, confirmation moves straight to the service instead of the
                    // pre-login screen.
                    startUpdateService(context, TEXT_CONFIRM_CLICK);
                } else if (ACTION_RESET_WIDGET.equals(action)) {
                    showDisclaimer(context);
                }else {
                    showDisclaimer(context);
                }

        }else{

            // Same preference group and key as the loaded branch, so one confirmation covers both
            // states.
            final SharedPreferences sp = context.getSharedPreferences( "PREF_GROUP_WIDGET", Context.MODE_PRIVATE );
            final boolean confirm = sp.getBoolean("CONFIRMED_WIDGET_BOOLEAN", false);
            if(confirm) {
                if (TEXT_LOGIN_CLICK.equals(action)) {
                    // With no session, login opens the launcher entry activity. NEW_TASK is needed
                    // because a broadcast receiver context has no activity task.
                    Intent i = new Intent(context, SplashActivity.class);
                    i.setAction(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(i);
                }else if (ACTION_RESET_WIDGET.equals(action)) {
                    // Any action other than login, including system update broadcasts, redraws the
                    // pre-login screen.
                    showPreLogin(context);
                }else {
                    showPreLogin(context);
                }
            }else if( TEXT_CONFIRM_CLICK.equals(action) ){

                // Stores the confirmation, then shows pre-login directly, since with no session
                // there is no data for the service to fetch.
                final SharedPreferences.Editor spe = sp.edit();

                spe.putBoolean("CONFIRMED_WIDGET_BOOLEAN", true);
                spe.commit();
                showPreLogin(context);
            } else if (ACTION_RESET_WIDGET.equals(action)) {
                showDisclaimer(context);
            }else{
                showDisclaimer(context);
            }
        }
        super.onReceive(context, intent);
    }

    /**
     * Only the context handed to the base onEnabled is wrapped by ViewPump; the other callbacks
     * get the raw context.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(ViewPumpContextWrapper.wrap(context));
    }

    /**
     * Draws the login screen, whose single button sends TEXT_LOGIN_CLICK back to this provider.
     */
    public static void showPreLogin(Context context) {

        // Get the layout for the App Widget and attach an on-click listener
        // to the button

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_prelogin);

        Intent intent = new Intent(context, StreamingWidget.class);
        intent.setAction(TEXT_LOGIN_CLICK);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0 /* no requestCode */,
                intent, getPendingIntentFlags());

        views.setOnClickPendingIntent(R.id.widget_login_button, pendingIntent);



        // The build tag is added only when the broker_test string resource equals "YES" exactly,
        // which is case-sensitive.
        boolean isTest = context.getString(R.string.broker_test).equals("YES");
        StringBuilder copyrightBuffer = new StringBuilder();
        final Resources resources = context.getResources();

        copyrightBuffer.append(resources.getString(R.string.copyright_pre)).append(" 7.9")
                .append(resources.getString(R.string.copyright_post));
        if (isTest)
            copyrightBuffer.append(" [Build 383]");

        views.setTextViewText(R.id.widget_copyright, copyrightBuffer.toString());
        // Hides the overlay in case the layout's default shows it, because this full update
        // replaces any loading state.
        views.setViewVisibility(R.id.widget_loading, View.GONE);

        // Instruct the widget manager to update the widget
        ComponentName streamingWidget = new ComponentName(context, StreamingWidget.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Updating by ComponentName applies this screen to every placed instance of the widget.
        appWidgetManager.updateAppWidget(streamingWidget, views);
    }

    /**
     * Draws the disclaimer screen, whose confirm button sends TEXT_CONFIRM_CLICK. Onward
     * navigation is possible only through that action.
     */
    public static void showDisclaimer(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_disclaimer);

        {
            // Always the default launcher icon here, unlike the post-login header, which can show
            // a bitmap instead.
            views.setImageViewResource(R.id.logo, R.drawable.ic_launcher_default);
        }

        Intent btnIntent = new Intent(context, StreamingWidget.class);
        btnIntent.setAction(TEXT_CONFIRM_CLICK);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0 /* no requestCode */,
                btnIntent, getPendingIntentFlags());
        views.setOnClickPendingIntent(R.id.widget_confirm_button, pendingIntent);


        boolean isTest = context.getString(R.string.broker_test).equals("YES");
        StringBuilder copyrightBuffer = new StringBuilder();
        final Resources resources = context.getResources();

        copyrightBuffer.append(resources.getString(R.string.copyright_pre)).append(" 7.9")
                .append(resources.getString(R.string.copyright_post));
        if (isTest)
            copyrightBuffer.append(" [Build 383]");

        views.setTextViewText(R.id.widget_copyright, copyrightBuffer.toString());
        views.setViewVisibility(R.id.widget_loading, View.GONE);

        // Instruct the widget manager to update the widget
        ComponentName streamingWidget = new ComponentName(context, StreamingWidget.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.updateAppWidget(streamingWidget, views);
    }

    /**
     * Sends a fresh post-login layout with only the overlay made visible. Because the description
     * is replaced, handlers set by earlier updates are not carried over here.
     */
    public static void showLoading(Context context) {
        // Get the layout for the App Widget and attach an on-click listener
        // to the button
        ComponentName streamingWidget = new ComponentName(context, StreamingWidget.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_postlogin);
        views.setViewVisibility(R.id.widget_loading, View.VISIBLE);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(streamingWidget, views);
    }

    /**
     * Queues work for StreamingWidgetService. The trigger name travels in the ACTION_PARAMETER
     * extra, and the service decides what to load from it.
     */
    public static void startUpdateService(Context context, String action) {
        Intent updateServiceIntent = new Intent();

        // The suffix is a random number from 0 to 999, appended to the action string.
        updateServiceIntent.setAction("com.brabetix.widget.STREAMING_WIDGET_SERVICE" + (int) (Math.random() * 1000d));
        updateServiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        updateServiceIntent.putExtra("ACTION_PARAMETER", action);
        // All calls share job id 1001. JobIntentService expects one job id per service class, so
        // queued calls join that service's work queue.
        JobIntentService.enqueueWork(context, StreamingWidgetService.class, 1001, updateServiceIntent);
    }

    /**
     * Sends ACTION_RESET_WIDGET to this provider. What it then shows depends on the session and
     * confirmation state checked in onReceive.
     */
    public static void resetWidget(ContextWrapper context) {

        Intent updateServiceIntent = new Intent(context, StreamingWidget.class);

        updateServiceIntent.setAction(ACTION_RESET_WIDGET);
        // Random data with the scheme "random" gives each reset intent different data; for
        // example, nextInt 42 gives the URI "random:42".
        updateServiceIntent.setData(Uri.fromParts("random", String.valueOf(new Random().nextInt()), null));
        context.sendBroadcast(updateServiceIntent);
    }


    /**
     * The size switches at boundary: length at or above it uses smallSize, below it uses bigSize.
     * Both sizes are in sp, so they follow the user's font scale.
     */
    public static void setTextWithSize(RemoteViews views, int viewId, String text, int boundary, float smallSize, float bigSize) {
        views.setTextViewText(viewId, text);

        // A null text would throw here; every caller in this class passes a formatted or empty
        // string.
        if (text.length() >= boundary) {
            views.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, smallSize);
        } else {
            views.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, bigSize);
        }
    }

    /**
     * Shows the chosen tab with the overlay visible, swaps the highlight colours of the two
     * buttons and writes the tab code into AccountState.
     */
    public static void switchTab(int fromBtnId, Context context) {
        final AccountState g = AccountState.getInstance();
        // If fromBtnId matches neither button, the raw view id stays in maxRetries. The refresh
        // branch then records no event, because it acts only on 1 and 2.
        g.maxRetries = fromBtnId;

        final ThemeManager theme = ThemeManager.getInstance();

        // Get the layout for the App Widget and attach an on-click listener
        // to the button
        ComponentName streamingWidget = new ComponentName(context, StreamingWidget.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_postlogin);

        views.setViewVisibility(R.id.widget_loading, View.VISIBLE);

        // Tab visibility and both colour pairs are set together, so the highlighted button always
        // matches the visible tab.
        if (fromBtnId == R.id.widget_fav_btn) {
            views.setViewVisibility(R.id.widget_tab_port, View.GONE);
            views.setViewVisibility(R.id.widget_tab_fav, View.VISIBLE);

            views.setTextColor(R.id.widget_fav_btn, theme.getUiColor(ThemeManager.UiColor.topMenuTextHilight));
            views.setTextColor(R.id.widget_port_btn, theme.getUiColor(ThemeManager.UiColor.topMenuText));
            views.setInt(R.id.widget_fav_btn, "setBackgroundColor", theme.getUiColor(ThemeManager.UiColor.topMenuBgHilight));
            views.setInt(R.id.widget_port_btn, "setBackgroundColor", theme.getUiColor(ThemeManager.UiColor.topMenuBg));

            // 1 marks the favourites tab and 2 the portfolio tab. These are the two codes the
            // refresh branch reads back.
            g.maxRetries = 1;
        } else if (fromBtnId == R.id.widget_port_btn) {
            views.setViewVisibility(R.id.widget_tab_port, View.VISIBLE);
            views.setViewVisibility(R.id.widget_tab_fav, View.GONE);

            views.setTextColor(R.id.widget_fav_btn, theme.getUiColor(ThemeManager.UiColor.topMenuText));
            views.setTextColor(R.id.widget_port_btn, theme.getUiColor(ThemeManager.UiColor.topMenuTextHilight));
            views.setInt(R.id.widget_fav_btn, "setBackgroundColor", theme.getUiColor(ThemeManager.UiColor.topMenuBg));
            views.setInt(R.id.widget_port_btn, "setBackgroundColor", theme.getUiColor(ThemeManager.UiColor.topMenuBgHilight));

            g.maxRetries = 2;
        }

        // Like showLoading, this replaces the description without list adapters or handlers,
        // leaving the overlay up until the next full post-login update.
        appWidgetManager.updateAppWidget(streamingWidget, views);
    }

    /**
     * Records a portfolio view event tagged with the selected account; it draws nothing on the
     * widget.
     */
    public static void refreshPortfolio() {
        ActionClient controller = ActionClient.getInstance();

        // No event is recorded when no account is selected, because the event is tagged with the
        // selected account's fields.
        AccountInfo s = AccountState.getInstance().selectedAccount;
        if (s == null) {
            return;
        }
        String accNo = s.accountNo;
        String market = s.market;
        // The display name comes from Session for the selected account and is sent as the
        // "frontType" property.
        String frontType = Session.getInstance().getDisplayName(s);

        // The keys are accountNo, system and frontType; the market value is stored under "system".
        Map<String, String> trackerMap = new HashMap<String, String>();
        trackerMap.put("accountNo", accNo);
        trackerMap.put("system", market);
        trackerMap.put("frontType", frontType);

        final TrackEvent.TrackEventBuilder builder = StatBuilderFactory.createTrackBuilder("PORTFOLIO_VIEW", "OUT_APP", FeatureNames.sense);
        builder.putAllProperties(trackerMap);
        controller.recordEvent(StatBuilderFactory.buildFromTrack(builder));
    }

}
