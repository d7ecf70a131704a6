/*
 * Feeds a ListView of notifications: setMessages takes a raw message list, rebuildItems groups it
 * by calendar day behind synthetic header items and inserts at most one unread separator, and
 * getItemViewType plus getView map each display item to one of the VIEWTYPE row views and wire its
 * buttons. Click listeners and the NotificationActionListener callbacks record analytics and
 * symbol usage, often stash the message in NotifyMessageHolder, then hand off to MainActivity
 * navigation, a new activity, a WebView detail page or a PDF download. The SenseRemovableContent
 * callbacks drop a message from the source list. Each change to the message list rebuilds
 * displayItems before notifyDataSetChanged, so positions always index the derived list.
 */
package com.brabetix.streaming.mymenu.adapter;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;

import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.analytics.AnalyticsEvent;
import com.brabetix.streaming.content.model.SenseContentData;
import com.brabetix.streaming.content.web.NotifyMessageHolder;
import com.brabetix.streaming.display.format.SenseSourceFormatter;
import com.brabetix.streaming.content.web.SenseUrlBuilder;
import com.brabetix.streaming.customize.TemplateCustomActivity;
import com.brabetix.streaming.data.access.AccessMainActivityData;
import com.brabetix.streaming.data.access.AccessMainActivityData.AccessMainAction;
import com.brabetix.streaming.dialog.AlertDialogHelper;
import com.brabetix.streaming.exception.MainActivityCastException;
import com.brabetix.streaming.moremenu.notification.NotiCenterDetail;
import com.brabetix.streaming.moremenu.notification.NotiCenterDetailWebViewClient;
import com.brabetix.streaming.moremenu.notification.NotiCenterFragment;
import com.brabetix.streaming.mymenu.notification.NotiCenterList;
import com.brabetix.streaming.mymenu.notification.brokerapi.view.BrokerApiStandard;
import com.brabetix.streaming.mymenu.notification.brokerapi.view.BrokerApiStandardImage;
import com.brabetix.streaming.mymenu.notification.brokerapi.view.BrokerApiStandardText;
import com.brabetix.streaming.mymenu.notification.brokerapi.view.BrokerApiStandardTextImage;
import com.brabetix.streaming.mymenu.notification.model.NotiAction;
import com.brabetix.streaming.mymenu.notification.view.NotificationActionListener;
import com.brabetix.streaming.mymenu.sense.manager.SenseAction;
import com.brabetix.streaming.mymenu.sense.manager.SenseActionManager;
import com.brabetix.streaming.mymenu.sense.manager.SenseManager;
import com.brabetix.streaming.mymenu.sense.model.SenseRemovableContent;
import com.brabetix.streaming.mymenu.sense.view.SenseFeedbackRatingFace;
import com.brabetix.streaming.mymenu.sense.view.SenseStandard;
import com.brabetix.streaming.mymenu.sense.view.SenseStandardImage;
import com.brabetix.streaming.mymenu.sense.view.SenseStandardText;
import com.brabetix.streaming.mymenu.sense.view.SenseStandardTextImage;
import com.brabetix.streaming.mymenu.value.MyMenuViewValue;
import com.brabetix.streaming.mymenu.view.DateLineView;
import com.brabetix.streaming.mymenu.view.NotiContentView;
import com.brabetix.streaming.mymenu.view.SenseBrokerStockAnnouncement;
import com.brabetix.streaming.mymenu.view.SenseBrokerStockImage;
import com.brabetix.streaming.mymenu.view.SenseDefaultContentView;
import com.brabetix.streaming.mymenu.view.SenseExpireAlertTemplateView;
import com.brabetix.streaming.mymenu.view.SenseGreetingView;
import com.brabetix.streaming.mymenu.view.SenseRecommededStockView;
import com.brabetix.streaming.mymenu.view.SenseRecommendedIAAConsensus;
import com.brabetix.streaming.mymenu.view.SenseTemplateView1;
import com.brabetix.streaming.mymenu.view.SenseTemplateView2;
import com.brabetix.streaming.mymenu.view.SenseTemplateView3;
import com.brabetix.streaming.mymenu.view.SenseTurnoverListTemplateView;
import com.brabetix.streaming.notification.data.DateFormats;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage.StockAlertType;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage.SubType;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage.Type;
import com.brabetix.streaming.tooltip.TooltipManager;
import app.session2.PortEqStats;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.WatchListManager;
import appcontext.AppContextHolder;
import com.brabetix.streaming.util.CategoryUtil;
import com.brabetix.streaming.util.DeviceInfo;
import com.brabetix.streaming.util.ProgressCancelListener;
import com.brabetix.streaming.util.DownloadCompleteReceiver;
import com.brabetix.streaming.util.RequestFactory;
import com.brabetix.streaming.util.ErrorDialogHelper;

import androidx.fragment.app.FragmentActivity;

import app.listeners2.ConfigurableWebViewClient;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ListAdapter of notification.
 */
public final class NotificationListViewAdapter extends BaseAdapter implements NotificationActionListener, SenseRemovableContent {

    /**
     * Row kinds the ListView recycles separately. Each viewTypeId equals the constant's position
     * in the list (0 to 31), and getViewTypeCount reports values().length, so ids must stay
     * contiguous from 0. An id at or above the count breaks ListView recycling.
     */
    public enum VIEWTYPE {
        UNREAD_LINE(0),
        DATE(1),
        NOTI_CONTENT(2),
        SENSE_CONTENT_STOCK_CALENDAR(3),
        SENSE_CONTENT_SET_NEWS(4),
        SENSE_CONTENT_TURNOVER_LIST(5),
        SENSE_CONTENT_MOST_ACTIVE_VALUE(6),
        SENSE_CONTENT_MOST_ACTIVE_VOLUME(7),
        SENSE_CONTENT_TOP_GAINER(8),
        SENSE_CONTENT_TOP_LOSER(9),
        SENSE_CONTENT_TOP_SWING(10),
        SENSE_CONTENT_EXPIRED_ALERT(11),
        SENSE_CONTENT_RECOMMENDED_STOCK(12),
        SENSE_CONTENT_BROKER_RESEARCH(13),
        SENSE_CONTENT_COMPANY_SNAPSHOT(14),
        SENSE_CONTENT_BREAK_52_WEEKS_HIGH(15),
        SENSE_CONTENT_BREAK_52_WEEKS_LOW(16),
        SENSE_CONTENT_BREAK_5_DAYS_AVG_VOLUME(17),
        SENSE_CONTENT_BIG_LOT(18),
        SENSE_GREETING(19),
        SENSE_CONTENT_BROKER_STOCK_ANNOUNCEMENT(20),
        SENSE_CONTENT_BROKER_STOCK_IMAGE(21),
        SENSE_CONTENT_DEFAULT(22),
        SENSE_CONTENT_MONEY_CHANNEL(23),
        SENSE_CONTENT_IAA(24),
        SENSE_CONTENT_SENSE_TYPE_TEXT_STD(25),
        SENSE_CONTENT_SENSE_TYPE_IMAGE_STD(26),
        SENSE_CONTENT_SENSE_TYPE_TEXT_IMAGE_STD(27),
        SENSE_FEEDBACK_RATING_FACE(28),
        BROKER_API_CONTENT_TYPE_TEXT_STD(29),
        BROKER_API_CONTENT_TYPE_IMAGE_STD(30),
        BROKER_API_CONTENT_TYPE_TEXT_IMAGE_STD(31),
        ;

        /**
         * Value returned by getItemViewType and compared against in getView; it is not the enum
         * ordinal itself, so it must be kept in step with the declaration order by hand.
         */
        int viewTypeId;

        VIEWTYPE(int viewTypeId) {
            this.viewTypeId = viewTypeId;
        }
    }

    /**
     * Source list as handed to setMessages; the adapter holds the caller's list itself, and
     * removeMessage removes from it directly.
     */
    List<StreamingNotifyMessage> messages = new ArrayList<>();
    /**
     * Derived list the ListView actually shows: per-day header items followed by that day's
     * messages, plus one unread separator. Every position passed to getItem, getItemViewType and
     * getView indexes this list, not messages.
     */
    List<StreamingNotifyMessage> displayItems = new ArrayList<>();
    /**
     * Gives access to notiCenterFragment, whose activity is cast to MainActivity by most click
     * handlers and which owns the detail page for announcements.
     */
    NotiCenterList notiList;

    /**
     * Starts with both lists empty, so getCount is 0 until setMessages is called.
     */
    public NotificationListViewAdapter(NotiCenterList notiCenterList) {
        notiList = notiCenterList;
    }

    @Override
    public int getCount() {
        return displayItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside displayItems; callers rely on
        // the ListView passing only positions below getCount.
        return displayItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // The view type decides which view class is needed; convertView is reused only when it is
        // already an instance of that class, otherwise a fresh view is inflated from the parent's
        // context.
        int viewType = getItemViewType(position);
        StreamingNotifyMessage msg = (StreamingNotifyMessage) getItem(position);
        // updateView starts as the recycled view and is replaced whenever a new view is created,
        // so the method always returns the view it actually bound.
        View updateView = convertView;

        // Unread separators and day headers share DateLineView and both show formatBody(); they
        // differ only in their view type id, so the ListView recycles them in separate pools.
        if (VIEWTYPE.UNREAD_LINE.viewTypeId == viewType) {
            if (!(convertView instanceof DateLineView)) {
                convertView = new DateLineView(parent.getContext());
                updateView = convertView;
            }

            ((DateLineView) convertView).tvDate.setText(msg.formatBody());

        } else if (VIEWTYPE.DATE.viewTypeId == viewType) {
            if (!(convertView instanceof DateLineView)) {
                convertView = new DateLineView(parent.getContext());
                updateView = convertView;
            }

            ((DateLineView) convertView).tvDate.setText(msg.formatBody());

        } else if (VIEWTYPE.NOTI_CONTENT.viewTypeId == viewType) {
            // Fallback row for plain notifications; the listener keeps only the position and reads
            // the message again when clicked.
            if (!(convertView instanceof NotiContentView)) {
                convertView = new NotiContentView(parent.getContext());
                updateView = convertView;
            }

            ((NotiContentView) convertView).setViewData(msg, new NotiClickListener(position));

        } else if (VIEWTYPE.SENSE_CONTENT_STOCK_CALENDAR.viewTypeId == viewType) {
            // Stock calendar rows reuse the same template as the stock-alert rankings below but
            // get a read-more handler instead of a watch handler in the first slot.
            if (!(convertView instanceof SenseTemplateView1)) {
                convertView = new SenseTemplateView1(parent.getContext());
                updateView = convertView;
            }

            ((SenseTemplateView1) convertView).setViewData(msg, new ReadMoreClickListener(msg, convertView),
                    new BuySellClickListener(msg), this);

        } else if (VIEWTYPE.SENSE_CONTENT_SET_NEWS.viewTypeId == viewType) {
            // Set news, money channel, broker research and company snapshot all use
            // SenseTemplateView2; only the first listener differs (read more, read more, PDF
            // download and template page respectively).
            if (!(convertView instanceof SenseTemplateView2)) {
                convertView = new SenseTemplateView2(parent.getContext());
                updateView = convertView;
            }

            ((SenseTemplateView2) convertView).setViewData(msg, new ReadMoreClickListener(msg, convertView),
                    this);

        } else if (VIEWTYPE.SENSE_CONTENT_MONEY_CHANNEL.viewTypeId == viewType) {
            if (!(convertView instanceof SenseTemplateView2)) {
                convertView = new SenseTemplateView2(parent.getContext());
                updateView = convertView;
            }

            ((SenseTemplateView2) convertView).setViewData(msg, new ReadMoreClickListener(msg, convertView),
                    this);

        } else if (VIEWTYPE.SENSE_CONTENT_TURNOVER_LIST.viewTypeId == viewType) {
            if (!(convertView instanceof SenseTurnoverListTemplateView)) {
                convertView = new SenseTurnoverListTemplateView(parent.getContext());
                updateView = convertView;
            }

            ((SenseTurnoverListTemplateView) convertView).setViewData(msg, this);

        } else if (VIEWTYPE.SENSE_CONTENT_MOST_ACTIVE_VALUE.viewTypeId == viewType
                || VIEWTYPE.SENSE_CONTENT_MOST_ACTIVE_VOLUME.viewTypeId == viewType
                || VIEWTYPE.SENSE_CONTENT_TOP_GAINER.viewTypeId == viewType
                || VIEWTYPE.SENSE_CONTENT_TOP_LOSER.viewTypeId == viewType
                || VIEWTYPE.SENSE_CONTENT_TOP_SWING.viewTypeId == viewType) {

            // The five ranking alerts share one layout; the watch listener later picks the
            // category from the message's alertType, so no per-type branching is needed here.
            if (!(convertView instanceof SenseTemplateView1)) {
                convertView = new SenseTemplateView1(parent.getContext());
                updateView = convertView;
            }

            ((SenseTemplateView1) convertView).setViewData(msg, new WatchClickListener(msg),
                    new BuySellClickListener(msg), this);

        } else if (VIEWTYPE.SENSE_CONTENT_EXPIRED_ALERT.viewTypeId == viewType) {
            if (!(convertView instanceof SenseExpireAlertTemplateView)) {
                convertView = new SenseExpireAlertTemplateView(parent.getContext());
                updateView = convertView;
            }

            ((SenseExpireAlertTemplateView) convertView).setViewData(msg, new PortfolioClickListener(msg), this);

        } else if (VIEWTYPE.SENSE_CONTENT_RECOMMENDED_STOCK.viewTypeId == viewType) {
            if (!(convertView instanceof SenseRecommededStockView)) {
                convertView = new SenseRecommededStockView(parent.getContext());
                updateView = convertView;
            }

            ((SenseRecommededStockView) convertView).setViewData(msg,
                    new ReadMoreClickListener(msg, convertView), this);

        } else if (VIEWTYPE.SENSE_CONTENT_BROKER_RESEARCH.viewTypeId == viewType) {
            if (!(convertView instanceof SenseTemplateView2)) {
                convertView = new SenseTemplateView2(parent.getContext());
                updateView = convertView;
            }

            ((SenseTemplateView2) convertView).setViewData(msg, new PdfClickListener(msg, convertView),
                    this);

        } else if (VIEWTYPE.SENSE_CONTENT_COMPANY_SNAPSHOT.viewTypeId == viewType) {
            if (!(convertView instanceof SenseTemplateView2)) {
                convertView = new SenseTemplateView2(parent.getContext());
                updateView = convertView;
            }

            ((SenseTemplateView2) convertView).setViewData(msg, new TemplateClickListener(msg, convertView),
                    this);

        } else if (VIEWTYPE.SENSE_CONTENT_BREAK_52_WEEKS_HIGH.viewTypeId == viewType
                || VIEWTYPE.SENSE_CONTENT_BREAK_52_WEEKS_LOW.viewTypeId == viewType
                || VIEWTYPE.SENSE_CONTENT_BREAK_5_DAYS_AVG_VOLUME.viewTypeId == viewType) {

            // Technical breakout alerts open a quote view in the first slot and the buy/sell flow
            // in the second.
            if (!(convertView instanceof SenseTemplateView3)) {
                convertView = new SenseTemplateView3(parent.getContext());
                updateView = convertView;
            }

            ((SenseTemplateView3) convertView).setViewData(msg, new QuoteClickListener(msg),
                    new BuySellClickListener(msg), this);

        } else if (VIEWTYPE.SENSE_CONTENT_BIG_LOT.viewTypeId == viewType) {
            if (!(convertView instanceof SenseTemplateView1)) {
                convertView = new SenseTemplateView1(parent.getContext());
                updateView = convertView;
            }

            ((SenseTemplateView1) convertView).setViewData(msg, new QuoteClickListener(msg),
                    new BuySellClickListener(msg), this);

        } else if (VIEWTYPE.SENSE_GREETING.viewTypeId == viewType) {
            // Greeting rows use the position-based NotiClickListener, the same as plain
            // notification rows, so a click is routed by the message's type field.
            if (!(convertView instanceof SenseGreetingView)) {
                convertView = new SenseGreetingView(parent.getContext());
                updateView = convertView;
            }

            ((SenseGreetingView) convertView).setViewData(msg, new NotiClickListener(position), this);

        } else if (VIEWTYPE.SENSE_CONTENT_BROKER_STOCK_ANNOUNCEMENT.viewTypeId == viewType) {
            if (!(convertView instanceof SenseBrokerStockAnnouncement)) {
                convertView = new SenseBrokerStockAnnouncement(parent.getContext());
                updateView = convertView;
            }

            ((SenseBrokerStockAnnouncement) convertView).setViewData(msg, this);

        } else if (VIEWTYPE.SENSE_CONTENT_BROKER_STOCK_IMAGE.viewTypeId == viewType) {
            if (!(convertView instanceof SenseBrokerStockImage)) {
                convertView = new SenseBrokerStockImage(parent.getContext());
                updateView = convertView;
            }

            ((SenseBrokerStockImage) convertView).setViewData(msg, this);

        } else if (VIEWTYPE.SENSE_CONTENT_DEFAULT.viewTypeId == viewType) {
            if (!(convertView instanceof SenseDefaultContentView)) {
                convertView = new SenseDefaultContentView(parent.getContext());
                updateView = convertView;
            }

            ((SenseDefaultContentView) convertView).setViewData(msg, this);

        } else if (VIEWTYPE.SENSE_CONTENT_SENSE_TYPE_TEXT_STD.viewTypeId == viewType) {
            if (!(convertView instanceof SenseStandardText)) {
                convertView = new SenseStandardText(parent.getContext());
                updateView = convertView;
            }

            // The three sense standard layouts share SenseStandard binding; the cast is valid
            // because the instanceof check above guarantees a matching subclass.
            bindSenseStandard((SenseStandard) convertView, msg, this);

        } else if (VIEWTYPE.SENSE_CONTENT_SENSE_TYPE_IMAGE_STD.viewTypeId == viewType) {
            if (!(convertView instanceof SenseStandardImage)) {
                convertView = new SenseStandardImage(parent.getContext());
                updateView = convertView;
            }

            bindSenseStandard((SenseStandard) convertView, msg, this);

        } else if (VIEWTYPE.SENSE_CONTENT_SENSE_TYPE_TEXT_IMAGE_STD.viewTypeId == viewType) {
            if (!(convertView instanceof SenseStandardTextImage)) {
                convertView = new SenseStandardTextImage(parent.getContext());
                updateView = convertView;
            }

            bindSenseStandard((SenseStandard) convertView, msg, this);

        } else if (VIEWTYPE.SENSE_CONTENT_IAA.viewTypeId == viewType) {
            if (!(convertView instanceof SenseRecommendedIAAConsensus)) {
                convertView = new SenseRecommendedIAAConsensus(parent.getContext());
                updateView = convertView;
            }

            ((SenseRecommendedIAAConsensus) convertView).setViewData(msg, new ReadMoreClickListener(msg, convertView),
                    this);

        } else if (VIEWTYPE.SENSE_FEEDBACK_RATING_FACE.viewTypeId == viewType) {
            // The feedback row needs its own row view captured in both listeners:
            // LikeClickListener reads the score seek bar from it, ReadMoreClickListener measures
            // its screen position.
            if (!(convertView instanceof SenseFeedbackRatingFace)) {
                convertView = new SenseFeedbackRatingFace(parent.getContext());
                updateView = convertView;
            }
            ((SenseFeedbackRatingFace) convertView).setViewData(msg, this, new LikeClickListener(msg, convertView),
                    new ReadMoreClickListener(msg, convertView));

        } else if (VIEWTYPE.BROKER_API_CONTENT_TYPE_TEXT_STD.viewTypeId == viewType) {
            if (!(convertView instanceof BrokerApiStandardText)) {
                convertView = new BrokerApiStandardText(parent.getContext());
                updateView = convertView;
            }

            // Broker API rows get the adapter as button listener but, unlike the sense standard
            // rows, no removable-content callback.
            bindBrokerApiStandard((BrokerApiStandard) convertView, msg);

        } else if (VIEWTYPE.BROKER_API_CONTENT_TYPE_IMAGE_STD.viewTypeId == viewType) {
            if (!(convertView instanceof BrokerApiStandardImage)) {
                convertView = new BrokerApiStandardImage(parent.getContext());
                updateView = convertView;
            }

            bindBrokerApiStandard((BrokerApiStandard) convertView, msg);

        } else if (VIEWTYPE.BROKER_API_CONTENT_TYPE_TEXT_IMAGE_STD.viewTypeId == viewType) {
            if (!(convertView instanceof BrokerApiStandardTextImage)) {
                convertView = new BrokerApiStandardTextImage(parent.getContext());
                updateView = convertView;
            }

            bindBrokerApiStandard((BrokerApiStandard) convertView, msg);

        } else {
            // Any id not matched above renders as a date line, so a new VIEWTYPE needs a branch
            // here as well as in getItemViewType.
            if (!(convertView instanceof DateLineView)) {
                convertView = new DateLineView(parent.getContext());
                updateView = convertView;
            }

            ((DateLineView) convertView).tvDate.setText(msg.formatBody());
        }

        return updateView;
    }

    @Override
    public int getViewTypeCount() {
        // One pool per enum constant, currently 32; this must be at least one more than the
        // largest viewTypeId.
        return VIEWTYPE.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Precedence: the unread flag wins over everything, then highlighted (day header), then
        // message type, so synthetic items never reach the content checks.
        StreamingNotifyMessage msg = displayItems.get(position);
        if (msg.unread) {
            return VIEWTYPE.UNREAD_LINE.viewTypeId;
        }
        if (msg.highlighted) {
            return VIEWTYPE.DATE.viewTypeId;
        }

        // For sense messages, a displayType of text_std, image_std or text_image_std selects a
        // standard layout before subType is looked at; for example type sense with displayType
        // image_std and subType set_news yields 26, not 4.
        if (msg.type == Type.sense) {
            if ("text_std".equals(msg.displayType)) {
                return VIEWTYPE.SENSE_CONTENT_SENSE_TYPE_TEXT_STD.viewTypeId;
            } else if ("image_std".equals(msg.displayType)) {
                return VIEWTYPE.SENSE_CONTENT_SENSE_TYPE_IMAGE_STD.viewTypeId;
            } else if ("text_image_std".equals(msg.displayType)) {
                return VIEWTYPE.SENSE_CONTENT_SENSE_TYPE_TEXT_IMAGE_STD.viewTypeId;
            }

            // These four subtypes are checked before the stock_alert split, so they are never sent
            // to the default sense view.
            if (msg.subType == SubType.stock_calendar) {
                return VIEWTYPE.SENSE_CONTENT_STOCK_CALENDAR.viewTypeId;
            }
            if (msg.subType == SubType.set_news) {
                return VIEWTYPE.SENSE_CONTENT_SET_NEWS.viewTypeId;
            }
            if (msg.subType == SubType.turnover_list) {
                return VIEWTYPE.SENSE_CONTENT_TURNOVER_LIST.viewTypeId;
            }
            if (msg.subType == SubType.today_recommended_stock) {
                return VIEWTYPE.SENSE_CONTENT_RECOMMENDED_STOCK.viewTypeId;
            }
            // A stock_alert whose alertType matches none of the six cases falls out of the sense
            // block and ends up as NOTI_CONTENT, not SENSE_CONTENT_DEFAULT.
            if (msg.subType == SubType.stock_alert) {
                if (msg.alertType == StockAlertType.most_active_value) {
                    return VIEWTYPE.SENSE_CONTENT_MOST_ACTIVE_VALUE.viewTypeId;
                }
                if (msg.alertType == StockAlertType.most_active_volume) {
                    return VIEWTYPE.SENSE_CONTENT_MOST_ACTIVE_VOLUME.viewTypeId;
                }
                if (msg.alertType == StockAlertType.top_gainer) {
                    return VIEWTYPE.SENSE_CONTENT_TOP_GAINER.viewTypeId;
                }
                if (msg.alertType == StockAlertType.top_loser) {
                    return VIEWTYPE.SENSE_CONTENT_TOP_LOSER.viewTypeId;
                }
                if (msg.alertType == StockAlertType.top_swing) {
                    return VIEWTYPE.SENSE_CONTENT_TOP_SWING.viewTypeId;
                }
                if (msg.alertType == StockAlertType.big_lot) {
                    return VIEWTYPE.SENSE_CONTENT_BIG_LOT.viewTypeId;
                }

            } else {
                if (msg.subType == SubType.last_trading_date_alert) {
                    return VIEWTYPE.SENSE_CONTENT_EXPIRED_ALERT.viewTypeId;
                }
                if (msg.subType == SubType.broker_research) {
                    return VIEWTYPE.SENSE_CONTENT_BROKER_RESEARCH.viewTypeId;
                }
                if (msg.subType == SubType.company_snapshot) {
                    return VIEWTYPE.SENSE_CONTENT_COMPANY_SNAPSHOT.viewTypeId;
                }
                // Same fall-through as stock_alert: a technical_alert with any other alertType is
                // shown as NOTI_CONTENT.
                if (msg.subType == SubType.technical_alert) {
                    if (msg.alertType == StockAlertType.break_52_weeks_high) {
                        return VIEWTYPE.SENSE_CONTENT_BREAK_52_WEEKS_HIGH.viewTypeId;
                    }
                    if (msg.alertType == StockAlertType.break_52_weeks_low) {
                        return VIEWTYPE.SENSE_CONTENT_BREAK_52_WEEKS_LOW.viewTypeId;
                    }
                    if (msg.alertType == StockAlertType.break_5_days_avg_volume) {
                        return VIEWTYPE.SENSE_CONTENT_BREAK_5_DAYS_AVG_VOLUME.viewTypeId;
                    }
                } else if (msg.subType == SubType.greeting) {
                    return VIEWTYPE.SENSE_GREETING.viewTypeId;
                } else if (msg.subType == SubType.broker_stock_announcement) {
                    return VIEWTYPE.SENSE_CONTENT_BROKER_STOCK_ANNOUNCEMENT.viewTypeId;
                } else if (msg.subType == SubType.broker_stock_image) {
                    return VIEWTYPE.SENSE_CONTENT_BROKER_STOCK_IMAGE.viewTypeId;
                } else if (msg.subType == SubType.money_channel) {
                    return VIEWTYPE.SENSE_CONTENT_MONEY_CHANNEL.viewTypeId;
                } else if (msg.subType == SubType.iaa_consensus) {
                    return VIEWTYPE.SENSE_CONTENT_IAA.viewTypeId;
                } else if (msg.subType == SubType.feedback_rating_face) {
                    return VIEWTYPE.SENSE_FEEDBACK_RATING_FACE.viewTypeId;
                } else {
                    // Only subtypes outside the stock_alert and technical_alert paths reach this
                    // default; it is the catch-all for unknown sense subtypes.
                    return VIEWTYPE.SENSE_CONTENT_DEFAULT.viewTypeId;
                }
            }
        }

        else if (msg.type == Type.broker || msg.type == Type.main_noti) {
            // Broker and main_noti messages use the broker API layouts only for the three known
            // displayType values; any other value, including null, drops to NOTI_CONTENT.
            if ("text_std".equals(msg.displayType)) {
                return VIEWTYPE.BROKER_API_CONTENT_TYPE_TEXT_STD.viewTypeId;
            } else if ("image_std".equals(msg.displayType)) {
                return VIEWTYPE.BROKER_API_CONTENT_TYPE_IMAGE_STD.viewTypeId;
            } else if ("text_image_std".equals(msg.displayType)) {
                return VIEWTYPE.BROKER_API_CONTENT_TYPE_TEXT_IMAGE_STD.viewTypeId;
            }
        }
        // Reached by every type not handled above and by the unmatched cases noted earlier.
        return VIEWTYPE.NOTI_CONTENT.viewTypeId;
    }

    /**
     * Replaces the source list, rebuilds the display list and refreshes the ListView. Any
     * exception during the rebuild is printed and swallowed, leaving displayItems as far as
     * rebuildItems got and skipping the refresh.
     */
    public void setMessages(List<StreamingNotifyMessage> messageList) {
        try {
            messages = messageList;
            rebuildItems();
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds displayItems from messages in two passes: group by day with headers, then insert
     * one unread separator. Example with days A, B, A for m1, m2, m3: groups become A: [m1, m3],
     * B: [m2], giving [header A, m1, m3, header B, m2]. Days keep the order of their first
     * appearance and messages keep input order within a day; no sorting happens here.
     */
    private void rebuildItems() {

        // A new list is assigned rather than clearing the old one, so an outside reference to the
        // previous list keeps the old contents.
        displayItems = new ArrayList<>();

        HashMap<String, ArrayList<StreamingNotifyMessage>> hashMap = new HashMap<>();

        ArrayList<String> date = new ArrayList<>();

        for (StreamingNotifyMessage message : messages) {
            try {
                // The day key is the dateTime string parsed with dateTimeFormat and re-formatted
                // with dateFormat, so two timestamps on the same day share a key.
                String dateStr = DateFormats.dateFormat.format(DateFormats.dateTimeFormat.parse(message.dateTime));
                ArrayList<StreamingNotifyMessage> newsList;
                // date records each key once, on first sight, because HashMap iteration order
                // would not preserve the input order of days.
                if (!hashMap.containsKey(dateStr)) {
                    newsList = new ArrayList<>();
                    hashMap.put(dateStr, newsList);
                    date.add(dateStr);
                } else {
                    newsList = hashMap.get(dateStr);
                }

                newsList.add(message);

            } catch (ParseException e) {
                // A message whose dateTime cannot be parsed is left out of displayItems entirely,
                // though it stays in messages.
                e.printStackTrace();
            }
        }

        for (String dateStr : date) {
            // Synthetic header: highlighted routes it to VIEWTYPE.DATE in getItemViewType and
            // body2 carries the day key for display.
            StreamingNotifyMessage dummyNews = new StreamingNotifyMessage();
            dummyNews.highlighted = true;
            dummyNews.body2 = dateStr;
            displayItems.add(dummyNews);
            displayItems.addAll(hashMap.get(dateStr));
        }

        // add unread
        int unreadIndex = -1;
        // Finds the first real message that is not flagged; flagged is treated as read. Index 0 is
        // skipped because, when the list is non-empty, it is always a header. Example [header A,
        // m1 flagged, m2 unflagged]: i = 2, the previous item is m1, so the separator goes in at 2
        // giving [header A, m1, separator, m2]. With [header A, m1 unflagged]: i = 1 follows a
        // header, so it goes in at 0 giving [separator, header A, m1], keeping the header directly
        // above its messages.
        for (int i = 0; i < displayItems.size(); i++) {
            StreamingNotifyMessage msg = displayItems.get(i);
            if (!msg.highlighted && !msg.flagged && i > 0) {
                StreamingNotifyMessage prevHighlight = displayItems.get(i - 1);
                if (prevHighlight.highlighted) {
                    unreadIndex = i - 1;
                } else {
                    unreadIndex = i;
                }

                // Inserting shifts later items, so the loop stops immediately; at most one
                // separator is ever added, and none when every message is flagged or the list is
                // empty.
                displayItems.add(unreadIndex, StreamingNotifyMessage.unreadSeparator());
                break;
            }
        }

        // debug sort of items
        for (StreamingNotifyMessage msg : displayItems) {
            // Items whose dateTime cannot be parsed, which includes the header items built above
            // since they set only highlighted and body2, are logged with their body2.
            try {
                String str = DateFormats.dateFormat.format(DateFormats.dateTimeFormat.parse(msg.dateTime));
                str = str + " " + msg.toString();
                str = str + " read: " + msg.flagged;
            } catch (Exception e) {
                Log.e("NotiDataStickyHeader", "OOPS! This is dummy Date: " + msg.body2);
            }
        }
    }

    /**
     * Returns the display position of a message, or -1 for null or when absent. An unread query
     * matches the first item carrying the unread flag (the separator); any other message is
     * matched through equals.
     */
    public int indexOf(StreamingNotifyMessage msg) {
        if (msg == null) {
            return -1;
        }

        for (int i = 0; i < displayItems.size(); i++) {
            StreamingNotifyMessage item = displayItems.get(i);
            if (msg.unread) {
                if (item.unread) {
                    return i;
                }
            }
            // normal items
            else if (msg.equals(item)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Holds only the position; the message is looked up when clicked, so it acts on whatever item
     * sits at that position in displayItems at click time.
     */
    final class NotiClickListener implements View.OnClickListener {

        private int position;

        NotiClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            final StreamingNotifyMessage msg = (StreamingNotifyMessage) getItem(position);

            // Price, volume, order and news notifications open the buy flow in MainActivity. When
            // a MainActivityCastException is raised, the message's alert text is shown in a dialog
            // instead.
            if (msg.type == StreamingNotifyMessage.Type.price || msg.type == StreamingNotifyMessage.Type.volume ||
                    msg.type == Type.order || msg.type == Type.news) {
                try {
                    AccessMainActivityData data = AccessMainActivityData.fromNotification(msg, AccessMainAction.buy);
                    ((MainActivity) notiList.notiCenterFragment.getActivity()).handleAccessData(data);
                } catch (MainActivityCastException e) {
                    e.printStackTrace();
                    AlertDialogHelper.show(notiList.notiCenterFragment.getActivity(), msg.alert, null, true);
                }
            } else if (msg.type == StreamingNotifyMessage.Type.announcement) {
                NotiCenterFragment notiFragment = notiList.notiCenterFragment;
                // Announcements open only when they carry a non-empty orderId; otherwise the click
                // does nothing.
                if ((msg.orderId != null) && (!"".equals(msg.orderId))) {
                    // The detail page object is stored as the tag of the fragment's notiDetail
                    // view; the WebView there gets zoom and JavaScript enabled before loading.
                    NotiCenterDetail detail = (NotiCenterDetail) notiFragment.notiDetail.getTag();
                    detail.wvNewsDetail.getSettings().setBuiltInZoomControls(true);
                    detail.wvNewsDetail.getSettings().setSupportZoom(true);
                    detail.wvNewsDetail.getSettings().setJavaScriptEnabled(true);
                    Activity activity = detail.fragment.getActivity();
                    detail.wvNewsDetail.setWebViewClient(new ConfigurableWebViewClient(2));
                    UserSession session = UserSession.getInstance();
                    // URL is the https prefix resource, the session's server host, the news
                    // display page, then broker id, order id, the message's dateTime and the
                    // device platform as query parameters.
                    String url = activity.getString(R.string.url_https) + session.systemServer.getHost()
                            + "/S08_BrokerAdminNewsDisplay.jsp?txtBrokerId="
                            + UserSession.getInstance().userLoginInfo.brokerId + "&oid="
                            + msg.orderId + "&dt=" + msg.dateTime + "&platform="
                            + DeviceInfo.getPlatform(detail.fragment.getActivity());
                    detail.wvNewsDetail.loadUrl(url);
                    detail.loadingView.setVisibility(View.GONE);
                    // The client is replaced after loadUrl is called, and the loading view is
                    // hidden before the page has loaded; page 1 of the fragment is then shown.
                    detail.wvNewsDetail.setWebViewClient(new NotiCenterDetailWebViewClient(detail));
                    notiFragment.showPage(1);
                }
            } else if (msg.type == Type.dca) {
                try {
                    AccessMainActivityData data = AccessMainActivityData.fromNotification(msg, AccessMainAction.dcaOrder);
                    ((MainActivity) notiList.notiCenterFragment.getActivity()).handleAccessData(data);
                } catch (MainActivityCastException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Event handler "OnClickListener" for Read more button
     */
    final class ReadMoreClickListener implements View.OnClickListener {

        /**
         * Message bound to the row when the view was built.
         */
        private StreamingNotifyMessage message;

        /**
         * Row view captured at bind time; it, not the clicked button, is measured by
         * getStatusBarOffset in onReadMoreClick.
         */
        private View view;

        ReadMoreClickListener(StreamingNotifyMessage msg, View v) {
            message = msg;
            view = v;
        }

        @Override
        public void onClick(View v) {
            // No NotiAction is passed, so onReadMoreClick derives the URL from the message itself.
            onReadMoreClick(message, null, view);
        }

    }

    /**
     * Event handler "OnClickListener" for Like button
     */
    final class LikeClickListener implements View.OnClickListener {

        /**
         * Message need to do action
         */
        private StreamingNotifyMessage message;

        /**
         * Row view whose seekbar_score child supplies the rating; it must be the
         * SenseFeedbackRatingFace row this listener was bound with.
         */
        private View view;

        LikeClickListener(StreamingNotifyMessage msg, View v) {
            message = msg;
            view = v;
        }

        @Override
        public void onClick(View v) {
            // The seek bar's current progress becomes the score in the analytics event sent before
            // the action is applied.
            SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekbar_score);
            SenseManager.getInstance().track(
                    AnalyticsEvent.fromLike(message, seekBar.getProgress()));
            // Records the LIKE action, persists the action store, marks the message liked and
            // redraws; displayItems is not rebuilt because only a flag on an existing item
            // changed.
            SenseActionManager.getInstance().applyAction(message, SenseAction.LIKE);
            SenseActionManager.getInstance().save();
            message.liked = true;
            notifyDataSetChanged();

        }

    }

    final class BuySellClickListener implements View.OnClickListener {

        private StreamingNotifyMessage message;

        BuySellClickListener(StreamingNotifyMessage msg) {
            message = msg;
        }


        @Override
        public void onClick(View v) {
            // Delegates with a null action, so the buy flow uses the message's own symbol.
            onBuySellClick(message, null);
        }
    }

    final class WatchClickListener implements View.OnClickListener {

        private StreamingNotifyMessage message;

        WatchClickListener(StreamingNotifyMessage msg) {
            message = msg;
        }

        @Override
        public void onClick(View v) {
            // Watch clicks pick a stock category for the realtime screen before navigating to it;
            // CategoryUtil.init runs before any createCategory call.
            trackAnalytics(message, null, "Watch");
            collectStat(message);
            CategoryUtil.init();

            // Only the five ranking alert types and recommended-stock messages set a category;
            // other alert types such as big_lot leave the session's selectedCategory as it was.
            if (message.subType == SubType.stock_alert) {
                if (message.alertType == StockAlertType.top_gainer) {
                    UserSession.getInstance().selectedCategory = CategoryUtil.createCategory("SET", ".Top Gainer");
                } else if (message.alertType == StockAlertType.top_loser) {
                    UserSession.getInstance().selectedCategory = CategoryUtil.createCategory("SET", ".Top Loser");
                } else if (message.alertType == StockAlertType.most_active_value) {
                    UserSession.getInstance()
                            .selectedCategory = CategoryUtil.createCategory("SET", ".Most Active Value");
                } else if (message.alertType == StockAlertType.most_active_volume) {
                    UserSession.getInstance()
                            .selectedCategory = CategoryUtil.createCategory("SET", ".Most Active Volume");
                } else if (message.alertType == StockAlertType.top_swing) {
                    UserSession.getInstance().selectedCategory = CategoryUtil.createCategory("SET", ".Top Swing");
                }
            } else if (message.subType == SubType.today_recommended_stock) {
                UserSession.getInstance().selectedCategory =
                        CategoryUtil.createCategory("Favourite", "Broker Favourite");
            }
            ((MainActivity) notiList.notiCenterFragment.getActivity()).
                    navigateTo(UserSession.getInstance().customizeManager.getRealtimePosition(), 1);
        }

    }

    final class QuoteClickListener implements View.OnClickListener {

        private StreamingNotifyMessage message;

        QuoteClickListener(StreamingNotifyMessage msg) {
            message = msg;
        }

        @Override
        public void onClick(View v) {
            // Delegates with a null action, so onQuoteClick watches the message's own symbol.
            onQuoteClick(message, null);
        }
    }

    /**
     * Event handler "OnClickListener" for Portfolio
     */
    final class PortfolioClickListener implements View.OnClickListener {

        /**
         * Message need to redirect to Portfolio
         */
        private StreamingNotifyMessage message;

        /**
         * Used for last-trading-date alerts, whose button leads to the portfolio screen.
         */
        PortfolioClickListener(StreamingNotifyMessage msg) {
            message = msg;
        }

        @Override
        public void onClick(View v) {

            trackAnalytics(message, null, "Portfolio");
            collectStat(message);

            // Opens the portfolio action in MainActivity; when a MainActivityCastException is
            // raised, the message's alert text is shown in a dialog.
            try {
                AccessMainActivityData data = AccessMainActivityData.
                        fromNotification(message, AccessMainAction.portfolio);
                ((MainActivity) notiList.notiCenterFragment.getActivity()).handleAccessData(data);
            } catch (MainActivityCastException e) {
                e.printStackTrace();
                AlertDialogHelper.show(notiList.notiCenterFragment.getActivity(), message.alert, null, true);
            }
        }
    }

    /**
     * Event handler "OnClickListener" for Broker research item
     */
    final class PdfClickListener implements View.OnClickListener {

        /**
         * Message whose pdfUrl is downloaded.
         */
        private StreamingNotifyMessage message;

        /**
         * Row view measured for the offset stored with the message in NotifyMessageHolder.
         */
        private View view;

        PdfClickListener(StreamingNotifyMessage msg, View v) {
            message = msg;
            view = v;
        }

        @Override
        public void onClick(View v) {
            trackAnalytics(message, null, "Read More..");
            collectStat(message);
            int height = getStatusBarOffset(view);
            NotifyMessageHolder.getInstance().setMessage(message, height);

            Activity activity = notiList.notiCenterFragment.getActivity();
            String url = message.pdfUrl;

            // The clicked button is disabled first and handed to the receiver, so repeated taps
            // cannot start a second download while one is running.
            v.setEnabled(false);

            // Every download goes to the same news.pdf in the app's external downloads directory;
            // the old copy is deleted so the new download does not land under a different name.
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    "news.pdf");
            if (file.exists()) {
                file.delete();
            }

            final ProgressDialog progressDialog = ProgressDialog
                    .show(activity, activity.getString(R.string.pdf_loading_titile),
                            activity.getString(R.string.pdf_loading_context), true);
            // The dialog can be dismissed by touching outside it or through the key listener, so
            // the user can leave while the download continues.
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setOnKeyListener(new ProgressCancelListener(progressDialog));

            // A null or empty pdfUrl shows an error and stops before any download is queued.
            if (url == null || url.length() == 0) {
                ErrorDialogHelper.showErrorDialog(v, (FragmentActivity) activity, "PDF file is blank!");
                progressDialog.dismiss();
                return;
            }

            DownloadManager.Request request = null;
            // Building the request can throw, for example on a URL the DownloadManager does not
            // accept; that case shows a download error and dismisses the dialog.
            try {
                request = new DownloadManager.Request(Uri.parse(url));
                request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS,
                        "news.pdf");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            } catch (Exception e) {
                ErrorDialogHelper.showErrorDialog(v, (FragmentActivity) activity, "Pdf download error!");
                progressDialog.dismiss();
                return;
            }

            DownloadManager manager = (DownloadManager) activity
                    .getSystemService(Context.DOWNLOAD_SERVICE);

            // The completion receiver is registered before enqueue so the completion broadcast
            // cannot arrive before anyone listens. It receives the dialog, button, manager and
            // target file, and a new receiver is registered on each click.
            activity.registerReceiver(
                    new DownloadCompleteReceiver(progressDialog, v, manager, file),
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            manager.enqueue(request);
        }

    }

    /**
     * Event handler "OnClickListener" for template sense notification
     */
    final class TemplateClickListener implements View.OnClickListener {

        /**
         * Message need to redirect to Template Custom Activity
         */
        private StreamingNotifyMessage message;

        /**
         * Row view measured for the vertical offset stored in NotifyMessageHolder.
         */
        private View view;

        TemplateClickListener(StreamingNotifyMessage msg, View v) {
            message = msg;
            view = v;
        }

        @Override
        public void onClick(View v) {
            trackAnalytics(message, null, "Read More..");
            collectStat(message);
            int height = getStatusBarOffset(view);
            NotifyMessageHolder.getInstance().setMessage(message, height);
            // The symbol is added to the watch list before the template page opens.
            WatchListManager.getInstance().watch(message.symbol, false);
            NotifyMessageHolder.getInstance().setMessage(message, height);
            // Title is the upper-cased symbol, or empty when the message has no symbol.
            NotifyMessageHolder.getInstance().title = message.symbol != null ? message.symbol
                    .toUpperCase()
                    : "";
            String url = SenseUrlBuilder.buildUrl(message);
            // The built URL is wrapped in a MyMenuViewValue with rowType 1 and passed to
            // TemplateCustomActivity under the webviewData extra.
            MyMenuViewValue value = new MyMenuViewValue("", -1, -1, url);
            value.rowType = 1;
            Activity activity = notiList.notiCenterFragment.getActivity();
            final Intent intent = new Intent(activity, TemplateCustomActivity.class);
            intent.putExtra("webviewData", value);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            // Started for a result with request code 3, which the hosting activity receives.
            activity.startActivityForResult(intent, 3);
        }

    }

    /**
     * Shared binding for the three sense standard layouts: buttons report to this adapter's
     * NotificationActionListener methods and removal requests to senseRemovableContent, which
     * getView always passes as this adapter.
     */
    private void bindSenseStandard(SenseStandard sense, StreamingNotifyMessage msg,
                                   SenseRemovableContent senseRemovableContent) {
        sense.setButtonListener(this);
        sense.setViewData(msg);
        sense.setSenseRemovableContent(senseRemovableContent);
    }

    /**
     * Like bindSenseStandard but without a removable-content callback.
     */
    private void bindBrokerApiStandard(BrokerApiStandard brokerview, StreamingNotifyMessage msg) {
        brokerview.setButtonListener(this);
        brokerview.setViewData(msg);
    }

    @Override
    public void onQuoteClick(StreamingNotifyMessage msg, NotiAction action) {
        // When an action is present its symbol takes precedence over the message's, so one
        // multi-stock message can quote different stocks per button.
        trackAnalytics(msg, action, "Quote");
        collectStat(msg);
        String symbol = action != null ? action.getSymbol() : msg.symbol;
        WatchListManager.getInstance().watch(symbol, false);
        ((MainActivity) notiList.notiCenterFragment.getActivity()).
                navigateTo(UserSession.getInstance().customizeManager.getRealtimePosition(), 2);
    }

    @Override
    public void onBuySellClick(StreamingNotifyMessage msg, NotiAction action) {
        trackAnalytics(msg, action, "Buy/Sell");
        collectStat(msg);
        try {
            // The action's symbol is placed on a clone so the message shown in the list keeps its
            // own symbol.
            StreamingNotifyMessage m = action != null ? cloneWithSymbol(msg, action) : msg;
            AccessMainActivityData data = AccessMainActivityData.fromNotification(m, AccessMainAction.buy);
            // showUi is set on the data before it is passed to MainActivity, unlike the buy flow
            // started from NotiClickListener.
            data.showUi = true;
            ((MainActivity) notiList.notiCenterFragment.getActivity()).handleAccessData(data);
        } catch (MainActivityCastException e) {
            e.printStackTrace();
            AlertDialogHelper.show(notiList.notiCenterFragment.getActivity(), msg.alert, null, true);
        }
    }

    /**
     * Copies msg and swaps in the action's symbol; if cloning is not supported it returns the
     * original message, whose symbol is left unchanged.
     */
    private static StreamingNotifyMessage cloneWithSymbol(StreamingNotifyMessage msg, NotiAction action) {
        try {
            StreamingNotifyMessage m = (StreamingNotifyMessage) msg.clone();
            m.symbol = action.getSymbol();
            return m;
        } catch (CloneNotSupportedException e) {
            return msg;
        }
    }

    @Override
    public void onScreenerClick(StreamingNotifyMessage msg, NotiAction action) {
        // A null title is passed, so the analytics event is built from the action rather than a
        // label.
        trackAnalytics(msg, action, null);
        collectStat(msg);
        try {
            StreamingNotifyMessage m = (StreamingNotifyMessage) msg.clone();
            // Screener parameters come from the action's screener id, set on a clone so the listed
            // message is not changed; action must be non-null here.
            m.screenerParams = action.getScreener_id();
            AccessMainActivityData data = AccessMainActivityData.fromNotification(m, AccessMainAction.stockScreener);
            ((MainActivity) notiList.notiCenterFragment.getActivity()).handleAccessData(data);
        } catch (MainActivityCastException e) {
            e.printStackTrace();
            AlertDialogHelper.show(notiList.notiCenterFragment.getActivity(), msg.alert, null, true);
        } catch (CloneNotSupportedException e) {
        }
    }

    @Override
    public void onReadMoreClick(StreamingNotifyMessage msg, NotiAction action, View v) {
        // Read-more stores the message, title and target URL in NotifyMessageHolder, then opens
        // the my-menu tab at sub-page 16, which reads them.
        trackAnalytics(msg, action, "Read More..");
        collectStat(msg);

        NotifyMessageHolder holder = NotifyMessageHolder.getInstance();
        int height = getStatusBarOffset(v);
        holder.setMessage(msg, height);
        if (msg.subType == SubType.today_recommended_stock) {
            // Recommended-stock messages get a title naming the logged-in broker's source;
            // feedback messages get a single space; all others use the symbol, which may be null.
            holder.title = "Recommended By " + SenseSourceFormatter.format(UserSession.getInstance().userLoginInfo.brokerId);
        } else if (msg.subType == SubType.feedback_rating_face) {
            holder.title = " ";
        } else {
            holder.title = msg.symbol;
        }
        // URL precedence: an action content id builds a sense API URL, then an action link URL,
        // then the message link for IAA and feedback messages, and otherwise a URL built from the
        // message.
        if (action != null && action.getContent_id() != null) {
            SenseContentData contentData = new SenseContentData();
            contentData.symbol = action.getSymbol();
            contentData.contentId = action.getContent_id();
            contentData.sourceId = action.getSource_id();
            ApiRequest apiRequest = SenseUrlBuilder
                    .create(AppContextHolder.getInstance().context, contentData);
            apiRequest.buildUrl();
            holder.url = apiRequest.buildUrl();
        } else if (action != null && action.getLink_url() != null) {
            holder.url = action.getLink_url();
        } else if (msg.subType == StreamingNotifyMessage.SubType.iaa_consensus ||
                   msg.subType == SubType.feedback_rating_face) {
            holder.url = msg.link;
        } else {
            holder.url = SenseUrlBuilder.buildUrl(msg);
        }
        // Destination is the my-menu tab position from the customize manager with sub-page 16.
        int position = UserSession.getInstance().customizeManager.getMymenuPosition();
        ((MainActivity) notiList.notiCenterFragment.getActivity()).navigateTo(position, 16);
    }

    @Override
    public void onContentClick(StreamingNotifyMessage msg, NotiAction action, View v) {
        // Content taps behave exactly like read-more, including analytics and URL selection.
        onReadMoreClick(msg, action, v);
    }

    @Override
    public void onDetailPageClick(StreamingNotifyMessage msg, NotiAction action, View v) {
        // Unlike read-more, no analytics or usage stats are recorded; action must be non-null
        // since its detail is read directly. Opens sub-page 24 of the my-menu tab.
        int height = getStatusBarOffset(v);
        NotifyMessageHolder.getInstance().setMessage(msg, height);
        NotifyMessageHolder.getInstance().detail = action.getDetail();
        int position = UserSession.getInstance().customizeManager.getMymenuPosition();
        ((MainActivity) notiList.notiCenterFragment.getActivity()).navigateTo(position, 24);
    }

    /**
     * Returns the view's top on screen minus a fixed 78 dp band and the status bar height.
     * Example: density 2.0, view top 400 px, status bar 48 px gives offset 156, so the result is
     * 400 - (156 + 48) = 196. The result is negative for rows near the top of the screen.
     */
    private static int getStatusBarOffset(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int y = location[1];
        int offset = (int) (view.getResources().getDisplayMetrics().density * 78.0F);
        return y - (offset + getStatusBarHeight(view.getResources()));
    }

    private static int getStatusBarHeight(Resources res) {

        // Looks up the platform's status_bar_height dimension; getIdentifier returns 0 when it is
        // not found, and the height then counts as 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Records usage only for messages with a non-empty symbol; failures are logged, with
     * String.valueOf turning a null exception message into text.
     */
    private static void collectStat(StreamingNotifyMessage message) {
        if (message.symbol != null && message.symbol.length() > 0) {
            try {
                PortEqStats.getInstance().recordUsage(message.symbol);
            } catch (Exception e) {
                Log.e("SenseCollectStat", String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * Main notification messages use the main-noti event builders, everything else, including a
     * null message, uses the generic ones; within each, a present action takes precedence over the
     * title string.
     */
    private static void trackAnalytics(StreamingNotifyMessage msg, NotiAction action, String str) {
        SenseManager senseManager = SenseManager.getInstance();
        if (msg == null || msg.type != Type.main_noti) {
            if (action == null) {
                senseManager.track(
                        AnalyticsEvent.fromTitle(msg, str));
            } else {
                senseManager.track(
                        AnalyticsEvent.fromAction(msg, action));
            }
        } else {
            if (action == null) {
                senseManager.track(
                        AnalyticsEvent.fromMainNotiTitle(msg, str));
            } else {
                senseManager.track(
                        AnalyticsEvent.fromMainNotiAction(msg, action));
            }
        }
    }

    @Override
    public void performNotAFan(StreamingNotifyMessage m) {
        // Any open tooltip is dismissed first, then the action is cached and applied before the
        // message is removed and the list rebuilt.
        TooltipManager.dismiss();
        SenseActionManager.getInstance().cacheAction(m, SenseAction.NOT_A_FAN);
        SenseActionManager.getInstance().applyAction(m, SenseAction.NOT_A_FAN);
        removeMessage(m);
    }

    @Override
    public void performHideFromScreen(StreamingNotifyMessage m) {
        TooltipManager.dismiss();
        SenseActionManager.getInstance().cacheAction(m, SenseAction.HIDE_FROM_SCREEN);
        SenseActionManager.getInstance().applyAction(m, SenseAction.HIDE_FROM_SCREEN);
        removeMessage(m);
    }

    /**
     * Removes the first element equal to m from the source list, then regenerates headers and the
     * unread separator so a day left empty loses its header.
     */
    private void removeMessage(StreamingNotifyMessage m) {
        messages.remove(m);
        rebuildItems();
        notifyDataSetChanged();
    }
}
