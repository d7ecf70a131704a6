/*
 * Holds one notification message. fromMap builds it from a flat string map, and fromJson2 builds
 * it from a JSON object whose fields mostly sit under a nested "param" object; both read the same
 * keys. The type, sense_type and sense_subtype names become enums through setters that lowercase
 * and trim the name and fall back to each enum's error constant. The actions text is parsed with
 * Gson. The other methods test or format a built message, and equals and hashCode use only alert,
 * time, type, subTypeName and symbol.
 */
package com.brabetix.streaming.notification.data;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabetix.streaming.mymenu.notification.model.NotiAction;
import com.brabetix.streaming.util.JsonStringReader;
import com.brabetix.streaming.util.TextUtils2;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamingNotifyMessage
    implements
        Serializable,
        Cloneable
{
    private static final long serialVersionUID = 1L;

    /**
     * The value -1 marks a message with no server id; only fromJson2 fills it, from "id", and
     * hasId tests it.
     */
    public long notificationId = -1;
    public boolean unread;
    public boolean highlighted;
    public String detail;
    public boolean liked;
    public StockAlertType alertType;
    public String title;
    public String iconUrl;
    public String iconUrlServer;
    public String pdfUrl;
    private String orderData;
    private String equity;
    private String account;
    public String price;
    public String symbol;
    public String orderId;
    public String dateTime;
    public String contentId; //content_id
    private String newsTitle;//newsTitle
    /**
     * Set by setEquity from the equity text; it is true when that text is missing.
     */
    public boolean isEquity;
    public String body;//url_img_server
    public String hashtag;
    public String body2;
    public ArrayList<NotiAction> actions;
    public String alert;
    public String time;
    public Type type;
    public String brokerId;
    public String userRef;
    public String hashtag2;
    public SubType subType;
    public String displayType;
    public String alertTypeName;
    public String subTypeName;
    public String link;
    public String recommendBuy;
    public String recommendSell;
    public String recommendHold;
    public boolean showSource;
    public String contentSource;
    public boolean flagged;
    public boolean pinned;
    public String mainNotiType;
    public String imageUrl;
    private String newsTimestamp;

    public int priority = 5;
    /** The screener that a stock_screener notification opens. */
    public String screenerParams;

    /**
     * Builds a marker entry whose only content is the body2 text, flagged unread. It has no id, so
     * hasId returns false for it.
     */
    public static StreamingNotifyMessage unreadSeparator() {
        StreamingNotifyMessage m = new StreamingNotifyMessage();
        m.body2 = "Unread messages below";
        m.unread = true;
        return m;
    }

    /**
     * Falls back to the raw body2 text when NotifyTextFormatter cannot parse it.
     */
    public final String formatBody() {
        try {
            return NotifyTextFormatter.formatDateText(this.body2);
        } catch (ParseException e) {
            return this.body2;
        }
    }

    public final boolean isPriceOrVolume() {
        return type == Type.price || type == Type.volume;
    }

    /** Price and volume alerts are the ones that lead to an order. */
    public final boolean isOrderAlert() {
        return isPriceOrVolume();
    }

    public final boolean isSymbolEmpty() {
        return TextUtils2.isNullOrEmpty(symbol);
    }

    /**
     * Falls back to the raw time text when NotifyTextFormatter cannot parse it.
     */
    public final String formatTime() {
        try {
            return NotifyTextFormatter.formatTime(this.time);
        } catch (ParseException e) {
            return this.time;
        }
    }

    public final boolean hasId() {
        return notificationId != -1;
    }

    /**
     * Price and volume messages need a symbol and a price, announcements need orderId and
     * dateTime, and sense messages need a symbol. Every other type, including error and null,
     * never reports missing fields.
     */
    public final boolean hasMissingFields() {
        boolean error = false;
        if (type == Type.price || type == Type.volume) {
            error = error || TextUtils2.isNullOrEmpty(symbol);
            error = error || TextUtils2.isNullOrEmpty(price);
        } else if (type == Type.announcement) {
            error = error || TextUtils2.isNullOrEmpty(orderId);
            error = error || TextUtils2.isNullOrEmpty(dateTime);
        } else if (type == Type.research || type == Type.order || type == Type.news) {
            // no required fields for these types
        } else if (type == Type.sense) {
            error = error || TextUtils2.isNullOrEmpty(symbol);
        } else if (type == Type.condition_order) {
            // no required fields for condition orders
        } else {
            // no required fields for other types
        }
        return error;
    }

    public final boolean isValid() {
        // Both factories always assign type, so a type name that matched no constant shows up here
        // as error and makes the message invalid.
        return !TextUtils2.isNullOrEmpty(alert) && !TextUtils2.isNullOrEmpty(time) && type != Type.error;
    }

    private void setType(String typeName) {
        // Names are matched lowercased and trimmed, so " Price " maps to price. A null name makes
        // Enum.valueOf throw NullPointerException, which the catch below turns into error.
        if (typeName != null) {
            typeName = typeName.toLowerCase().trim();
        }
        // The all_broker_api name is folded into the broker constant.
        if ("all_broker_api".equalsIgnoreCase(typeName)) {
            typeName = "broker";
        }
        try {
            // An unknown name such as "foo" makes valueOf throw IllegalArgumentException, so it
            // also lands on error.
            this.type = (Enum.valueOf(Type.class, typeName));
        } catch (Exception e) {
            this.type = Type.error;
        }
    }

    private void setSubType(String subTypeName) {
        if (subTypeName != null) {
            subTypeName = subTypeName.toLowerCase().trim();
        }
        // The normalised text is kept even when it matches no constant, so equals and hashCode can
        // tell two different unknown subtypes apart.
        this.subTypeName = subTypeName;
        try {
            this.subType = (Enum.valueOf(SubType.class, subTypeName));
        } catch (Exception e) {
            this.subType = SubType.error;
        }
    }

    private void setAlertType(String alertTypeName) {
        if (alertTypeName != null) {
            alertTypeName = alertTypeName.toLowerCase().trim();
        }
        // The normalised text is kept alongside the enum, as for subTypeName.
        this.alertTypeName = alertTypeName;
        try {
            this.alertType = (Enum.valueOf(StockAlertType.class, alertTypeName));
        } catch (Exception e) {
            this.alertType = StockAlertType.error;
        }
    }

    private void setEquity(String equity) {
        this.equity = equity;
        // A missing equity value counts as true; see parseFlag.
        this.isEquity = parseFlag(equity);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the copy and the original share the same actions
        // list.
        return super.clone();
    }

    public static StreamingNotifyMessage fromMap(Map<String, String> data) {
        // A key that is absent leaves its field null. The exceptions are the enum fields, which
        // fall back to error, showSource, which becomes false, and isEquity, which becomes true.
        StreamingNotifyMessage model = new StreamingNotifyMessage();
        model.alert = data.get("alert");
        model.time = data.get("time");
        model.setType(data.get("type"));

        model.brokerId = data.get("brokerId");
        model.userRef = data.get("userref");

        model.price = data.get("price");
        model.symbol = data.get("symbol");

        model.orderId = data.get("oid");
        model.dateTime = data.get("dt");
        model.orderData = data.get("order");

        model.setEquity(data.get("equity"));
        model.account = data.get("account");
        model.setSubType(data.get("sense_type"));
        // The "hashtag" key fills hashtag2, while hashtag itself is filled from "icon_name" below.
        model.hashtag2 = data.get("hashtag");
        model.contentId = data.get("content_id");
        model.newsTitle = data.get("newsTitle");
        model.newsTimestamp = data.get("news_timestamp");

        model.detail = data.get("detail");

        model.setAlertType(data.get("sense_subtype"));
        model.pdfUrl = data.get("url_pdf");
        model.imageUrl = data.get("url_img");
        model.body = data.get("url_img_server");
        model.hashtag = data.get("icon_name");
        model.iconUrl = data.get("url_icon");
        model.iconUrlServer = data.get("url_icon_server");
        model.displayType = data.get("display_type");

        model.link = data.get("url_link");
        model.recommendBuy = data.get("recommend_buy");
        model.recommendSell = data.get("recommend_sell");
        model.recommendHold = data.get("recommend_hold");
        // Only the text "true", in any letter case, turns the flag on; a missing or any other
        // value leaves it false.
        model.showSource = "true".equalsIgnoreCase(data.get("is_show_source"));
        model.contentSource = data.get("content_source");

        model.mainNotiType = data.get("main_noti_type");

        // fromMap never sets liked or notificationId, so they keep false and -1.
        model.actions = parseActions(data.get("actions"));
        return model;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof StreamingNotifyMessage)) {
            return false;
        }

        StreamingNotifyMessage that = (StreamingNotifyMessage) obj;
        // Identity is alert, time, type, subTypeName and symbol. A null subTypeName or symbol
        // equals only another null, as does a null alert or time.
        return Objects.equals(this.alert, that.alert) && Objects.equals(this.time, that.time)
                && this.type == that.type
                && ((this.subTypeName != null && that.subTypeName != null) ? this.subTypeName.equals(that.subTypeName) : !((this.subTypeName != null) ^ (that.subTypeName != null)))
                && ((this.symbol != null && that.symbol != null) ? this.symbol.equals(that.symbol) : !((this.symbol != null) ^ (that.symbol != null)));
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal messages get equal hash
        // codes.
        return Objects.hash(alert, time, type, subTypeName, symbol);
    }

    private static boolean parseFlag(String flag) {
        // A null flag counts as true. Otherwise Boolean.parseBoolean returns true only for "true"
        // in any letter case, so "yes" or "1" give false.
        boolean result = true;
        if (flag == null) {
            return result;
        }

        try {
            result = Boolean.parseBoolean(flag);
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Constant names must equal the lowercased sense_type text, e.g. "Stock_Screener" maps to
     * stock_screener; error is the fallback.
     */
    public enum SubType {
        stock_calendar,
        set_news,
        turnover_list,

        stock_alert,
        today_recommended_stock,
        last_trading_date_alert,

        broker_research,
        company_snapshot,
        technical_alert,
        greeting,
        broker_stock_announcement,

        broker_stock_image,

        money_channel,
        iaa_consensus,

        stock_screener,

        feedback_rating_face,
        error
    }

    /**
     * Constant names must equal the lowercased sense_subtype text; error is the fallback.
     */
    public enum StockAlertType {

        most_active_value,
        most_active_volume,
        top_gainer,
        top_loser,
        top_swing,

        big_lot,
        break_52_weeks_high,
        break_52_weeks_low,
        break_5_days_avg_volume,

        error
    }

    /**
     * Lowercased type names map onto these constants. broker is also reached from all_broker_api,
     * and error marks a name that could not be mapped.
     */
    public enum Type {
        price,
        volume,
        announcement,
        research,
        market_summary,
        most_active_value,
        most_active_volume,
        news,
        order,
        sense,
        condition_order,
        investor_type,
        dca,
        broker,
        main_noti,
        error
    }

    /**
     * alert, time, type, isLiked and id are read from the top-level object, and every other field
     * from its param object. A JSONException is logged and the partly filled model is still
     * returned. Because param is fetched first, a missing param object leaves every field unset,
     * type included.
     */
    public static StreamingNotifyMessage fromJson2(JSONObject object) {
        StreamingNotifyMessage model = new StreamingNotifyMessage();
        String time;
        try {
            // message details are read from the "param" object
            JSONObject param = object.getJSONObject("param");
            model.alert = JsonStringReader.getString(object, "alert");
            time = JsonStringReader.getString(object, "time");

            // drop the last two characters of the time value
            model.time = time.substring(0, time.length() - 2);

            model.setType(JsonStringReader.getString(object, "type"));

            model.price = JsonStringReader.getString(param, "price");
            model.brokerId = JsonStringReader.getString(param, "brokerId");
            model.userRef = JsonStringReader.getString(param, "userref");
            model.symbol = JsonStringReader.getString(param, "symbol");

            model.orderId = JsonStringReader.getString(param, "oid");
            model.dateTime = JsonStringReader.getString(param, "dt");
            model.orderData = JsonStringReader.getString(param, "order");

            model.setEquity(JsonStringReader.getString(param, "equity"));
            model.account = JsonStringReader.getString(param, "account");
            model.setSubType(JsonStringReader.getString(param, "sense_type"));
            model.hashtag2 = JsonStringReader.getString(param, "hashtag");
            model.contentId = JsonStringReader.getString(param, "content_id");
            model.newsTitle = JsonStringReader.getString(param, "newsTitle");
            model.newsTimestamp = JsonStringReader.getString(param, "news_timestamp");

            model.detail = JsonStringReader.getString(param, "detail");

            model.setAlertType(JsonStringReader.getString(param, "sense_subtype"));
            model.pdfUrl = JsonStringReader.getString(param, "url_pdf");
            model.imageUrl = JsonStringReader.getString(param, "url_img");
            model.body = JsonStringReader.getString(param, "url_img_server");
            model.hashtag = JsonStringReader.getString(param, "icon_name");
            model.iconUrl = JsonStringReader.getString(param, "url_icon");
            model.iconUrlServer = JsonStringReader.getString(param, "url_icon_server");
            model.displayType = JsonStringReader.getString(param, "display_type");

            model.link = JsonStringReader.getString(param, "url_link");
            model.recommendBuy = JsonStringReader.getString(param, "recommend_buy");
            model.recommendSell = JsonStringReader.getString(param, "recommend_sell");
            model.recommendHold = JsonStringReader.getString(param, "recommend_hold");
            model.showSource = "true".equalsIgnoreCase(JsonStringReader.getString(param, "is_show_source"));
            model.contentSource = JsonStringReader.getString(param, "content_source");

            model.mainNotiType = JsonStringReader.getString(param, "main_noti_type");

            // liked and notificationId are set only by this factory.
            model.liked = JsonStringReader.getBoolean(object, "isLiked");
            model.notificationId = JsonStringReader.getLong(object, "id");

            model.actions = parseActions(JsonStringReader.getString(param, "actions"));

        } catch (JSONException e) {
            Log.e("NotiParseJSONError", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }

        return model;
    }

    /**
     * Any Gson failure, such as malformed JSON, yields an empty list instead of an exception. The
     * anonymous TypeToken subclass captures the generic ArrayList<NotiAction> type so that Gson
     * builds NotiAction items.
     */
    private static ArrayList<NotiAction> parseActions(String actions) {
        try {
            return new Gson().fromJson(actions, new TypeToken<ArrayList<NotiAction>>() {

            }.getType());
        } catch (Exception ex) {
            return new ArrayList<>();
        }
    }
}
