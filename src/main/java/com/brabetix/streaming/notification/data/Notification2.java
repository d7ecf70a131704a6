/*
 * Builds a flat, mutable notification record from a JSON object, turning type strings into enums
 * that fall back to an error constant, and adds helpers for validity checks, equality and time
 * formatting. fromJson reads alert, time, type, isLiked and id from the top level and every other
 * field from a nested "param" object, catching each lookup on its own so a missing key leaves only
 * that field null. setType holds the type-mapping rule and can be called again later to re-derive
 * type. equals and hashCode both use alert, time, type, senseType and symbol, so instances work as
 * set or map keys only while those five fields stay unchanged.
 */
package com.brabetix.streaming.notification.data;

import android.util.Log;

import app.alert2.ActionItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabetix.streaming.util.TextUtils2;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class Notification2 implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;
    public String symbol;
    public String price;
    public String time;
    public String senseType;
    /**
     * Set by fromJson from the normalized senseType; it becomes Category.error when sense_type is
     * missing or its lowercased, trimmed text matches no constant name exactly.
     */
    public Category category;
    public String senseSubtypeName;
    public Subtype subtype;
    public String hashtag;
    public String alert;
    public Type2 type;
    public String orderId;
    public String orderDate;
    /**
     * Starts at 5 and is never assigned by fromJson.
     */
    public int count = 5;
    public boolean equity;
    public String urlLink;
    public String imageUrl;
    public String pdfUrl;
    public String detail;
    public String iconUrl;
    public String iconUrlServer;
    public String iconName;
    public String userRef;
    public String contentId;
    public String brokerId;
    public String displayType;
    /**
     * -1 means no id: fromJson leaves it at -1 when "id" is missing or not a valid long, and hasId
     * tests against it.
     */
    public long id = -1;
    public int limit;
    public String recommendBuy;
    public String recommendSell;
    public String recommendHold;
    public boolean read;
    public boolean hidden;
    public boolean pinned;
    public boolean liked;
    public boolean showSource;
    public String imageUrlServer;
    public String contentSource;
    public String mainNotiType;
    public boolean selected;
    public String note;
    public String screenerId;
    public ArrayList<ActionItem> actions;


    /**
     * Constant names are matched exactly by valueOf against lowercased, trimmed sense_type text,
     * so renaming a constant changes which inputs parse; error is the fallback for anything
     * unmatched.
     */
    public enum Category {
        stock_calendar, set_news, turnover_list, stock_alert, today_recommended_stock, last_trading_date_alert, broker_research, technical_alert,
        greeting, broker_stock_announcement, broker_stock_image, money_channel, iaa_consensus, stock_screener, feedback_rating_face, error
    }

    /**
     * Matched the same way against the lowercased, trimmed sense_subtype value, with error as the
     * fallback.
     */
    public enum Subtype {
        most_active_value, most_active_volume, top_gainer, top_loser, top_swing, big_lot, break_52_weeks_high, break_52_weeks_low, break_5_days_avg_volume, error
    }

    /**
     * Matched by setType against the lowercased, trimmed "type" value, where "all_broker_api" is
     * first rewritten to broker; error is the fallback.
     */
    public enum Type2 {
        price, volume, announcement, research, market_summary, most_active_value, most_active_volume, news, order, sense, condition_order, investor_type, dca, broker, main_noti, error
    }

    // parse String to get actionItems
    public static ArrayList<ActionItem> parseActions(String actions) {
        try {
            // The string is expected to be a JSON array of ActionItem objects.
            return new Gson().fromJson(actions, new TypeToken<ArrayList<ActionItem>>() {
            }.getType());
        } catch (Exception e) {
            // Any exception from Gson, such as malformed JSON, gives an empty list instead of
            // propagating.
            return new ArrayList<ActionItem>();
        }
    }

    public static Notification2 fromJson(JSONObject itemJson) {
        Notification2 result = new Notification2();
        try {
            // This lookup throws when "param" is absent or is not an object, and that jumps
            // straight to the outer catch before any field is filled, so the returned object keeps
            // only its defaults: null strings, id -1, count 5 and false flags.
            JSONObject paramJson = itemJson.getJSONObject("param");
            String alert;
            try {
                alert = itemJson.getString("alert");
            } catch (JSONException e) {
                alert = null;
            }
            result.alert = alert;

            String time;
            try {
                time = itemJson.getString("time");
            } catch (JSONException e) {
                time = null;
            }

            // Drops the last two characters, so a 10-character value keeps its first 8 (for
            // example "abcdefgh.0" becomes "abcdefgh"); null and values shorter than 2 characters
            // are stored unchanged.
            result.time = time == null || time.length() < 2 ? time : time.substring(0, time.length() - 2);

            String typeStr;
            try {
                typeStr = itemJson.getString("type");
            } catch (JSONException e) {
                typeStr = null;
            }

            // A null or unrecognised type string gives Type2.error, which later makes isValid
            // return false.
            result.setType(typeStr);

            String price;
            try {
                price = paramJson.getString("price");
            } catch (JSONException e) {
                price = null;
            }
            result.price = price;

            String brokerId;
            try {
                brokerId = paramJson.getString("brokerId");
            } catch (JSONException e) {
                brokerId = null;
            }
            result.brokerId = brokerId;

            String userref;
            try {
                userref = paramJson.getString("userref");
            } catch (JSONException e) {
                userref = null;
            }
            result.userRef = userref;

            String symbol;
            try {
                symbol = paramJson.getString("symbol");
            } catch (JSONException e) {
                symbol = null;
            }
            result.symbol = symbol;

            String orderId;
            try {
                orderId = paramJson.getString("oid");
            } catch (JSONException e) {
                orderId = null;
            }
            result.orderId = orderId;

            String dt;
            try {
                dt = paramJson.getString("dt");
            } catch (JSONException e) {
                dt = null;
            }
            result.orderDate = dt;

            try { //not used
                paramJson.getString("order");
            } catch (JSONException e) {
            }

            String equity;
            try {
                equity = paramJson.getString("equity");
            } catch (JSONException e) {
                equity = null;
            }
            // Defaults to true when the key is absent; Boolean.parseBoolean returns true only for
            // "true" in any case and does not throw, so any other present value, including "yes"
            // or "1", gives false.
            boolean equityIsTrue = true;
            if (equity != null) {
                try {
                    equityIsTrue = Boolean.parseBoolean(equity);
                } catch (Exception e) {
                }
            }
            result.equity = equityIsTrue;

            try { // not used
                paramJson.getString("account");
            } catch (JSONException e) {
            }

            String senseType;
            try {
                senseType = paramJson.getString("sense_type");
            } catch (JSONException e) {
                senseType = null;
            }
            if (senseType != null) {
                // Normalizing first lets " Set_News " match set_news; a null value makes valueOf
                // throw, and that is caught into Category.error.
                senseType = senseType.toLowerCase().trim();
            }
            result.senseType = senseType;
            try {
                result.category = Category.valueOf(senseType);
            } catch (Exception e) {
                result.category = Category.error;
            }

            String hashtag;
            try {
                hashtag = paramJson.getString("hashtag");
            } catch (JSONException e) {
                hashtag = null;
            }
            result.hashtag = hashtag;

            String contentId;
            try {
                contentId = paramJson.getString("content_id");
            } catch (JSONException e) {
                contentId = null;
            }
            result.contentId = contentId;

            try { // not used
                paramJson.getString("newsTitle");
            } catch (JSONException e) {
            }
            try { // not used
                paramJson.getString("news_timestamp");
            } catch (JSONException e) {
            }

            String detail;
            try {
                detail = paramJson.getString("detail");
            } catch (JSONException e) {
                detail = null;
            }
            result.detail = detail;

            String senseSubtypeName;
            try {
                senseSubtypeName = paramJson.getString("sense_subtype");
            } catch (JSONException e) {
                senseSubtypeName = null;
            }
            if (senseSubtypeName != null) {
                // Normalized the same way as senseType, so a null or unmatched value becomes
                // Subtype.error below.
                senseSubtypeName = senseSubtypeName.toLowerCase().trim();
            }

            result.senseSubtypeName = senseSubtypeName;
            try {
                result.subtype = Subtype.valueOf(senseSubtypeName);
            } catch (Exception e) {
                result.subtype = Subtype.error;
            }

            String pdfUrl;
            try {
                pdfUrl = paramJson.getString("url_pdf");
            } catch (JSONException e) {
                pdfUrl = null;
            }
            result.pdfUrl = pdfUrl;

            String iconName;
            try {
                iconName = paramJson.getString("icon_name");
            } catch (JSONException e) {
                iconName = null;
            }
            result.iconName = iconName;

            String imageUrl;
            try {
                imageUrl = paramJson.getString("url_img");
            } catch (JSONException e) {
                imageUrl = null;
            }
            result.imageUrl = imageUrl;

            String iconUrlServer;
            try {
                iconUrlServer = paramJson.getString("url_img_server");
            } catch (JSONException e) {
                iconUrlServer = null;
            }
            // The url_img_server value is stored in imageUrlServer, while url_icon_server below
            // goes to iconUrlServer.
            result.imageUrlServer = iconUrlServer;

            String iconUrl;
            try {
                iconUrl = paramJson.getString("url_icon");
            } catch (JSONException e) {
                iconUrl = null;
            }
            result.iconUrl = iconUrl;

            String url_icon_server;
            try {
                url_icon_server = paramJson.getString("url_icon_server");
            } catch (JSONException e) {
                url_icon_server = null;
            }
            result.iconUrlServer = url_icon_server;

            String displayType;
            try {
                displayType = paramJson.getString("display_type");
            } catch (JSONException e) {
                displayType = null;
            }
            result.displayType = displayType;

            String urlLink;
            try {
                urlLink = paramJson.getString("url_link");
            } catch (JSONException e) {
                urlLink = null;
            }
            result.urlLink = urlLink;

            String recommendBuy;
            try {
                recommendBuy = paramJson.getString("recommend_buy");
            } catch (JSONException e) {
                recommendBuy = null;
            }
            result.recommendBuy = recommendBuy;

            String recommendSell;
            try {
                recommendSell = paramJson.getString("recommend_sell");
            } catch (JSONException e) {
                recommendSell = null;
            }
            result.recommendSell = recommendSell;

            String recommendHold;
            try {
                recommendHold = paramJson.getString("recommend_hold");
            } catch (JSONException e) {
                recommendHold = null;
            }
            result.recommendHold = recommendHold;

            String isShowSource;
            try {
                isShowSource = paramJson.getString("is_show_source");
            } catch (JSONException e) {
                isShowSource = null;
            }
            // True only for the text "true" in any case; a missing key or any other value gives
            // false.
            result.showSource = "true".equalsIgnoreCase(isShowSource);

            String contentSource;
            try {
                contentSource = paramJson.getString("content_source");
            } catch (JSONException e) {
                contentSource = null;
            }
            result.contentSource = contentSource;

            String mainNotiType;
            try {
                mainNotiType = paramJson.getString("main_noti_type");
            } catch (JSONException e) {
                mainNotiType = null;
            }
            result.mainNotiType = mainNotiType;


            // Stays false when isLiked is missing or cannot be read as a boolean.
            boolean isLikeTrue = false;
            try {
                isLikeTrue = itemJson.getBoolean("isLiked");
            } catch (JSONException e) {
            }

            result.liked = isLikeTrue;

            String id;
            try {
                // getString returns a numeric id in its text form, so 42 becomes "42" and parses
                // to 42 below.
                id = itemJson.getString("id");
            } catch (JSONException e) {
                id = null;
            }

            long idNum = -1;
            try {
                // Long.parseLong throws NumberFormatException for null as well as for non-numeric
                // text, so a missing or malformed id leaves -1.
                idNum = Long.parseLong(id);
            } catch (NumberFormatException e) {
            }
            result.id = idNum;

            String actionJson;
            try {
                actionJson = paramJson.getString("actions");
            } catch (JSONException e) {
                actionJson = null;
            }
            // A missing "actions" key passes null here; parse failures give an empty list.
            result.actions = parseActions(actionJson);
        } catch (JSONException e) {

            // Only a missing or non-object "param" reaches here, because every later lookup
            // catches its own JSONException.
            Log.e("NotiParseJSONError", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
        return result;
    }


    public final boolean hasId() {
        return id != -1;
    }

    /**
     * Re-renders the stored time from DateFormats.dateTimeFormat into DateFormats.timeFormat, and
     * returns the raw time text unchanged when parsing fails.
     */
    public final String formattedTime() {
        try {
            Date date = DateFormats.dateTimeFormat.parse(time);
            return DateFormats.timeFormat.format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Requires a non-empty alert and time and a recognised type; a notification parsed without
     * "param" never passes, since its alert stays null.
     */
    public final boolean isValid() {
        return !TextUtils2.isNullOrEmpty(alert) && !TextUtils2.isNullOrEmpty(time) && type != Type2.error;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final boolean isPriceOrVolume() {
        return type == Type2.price || type == Type2.volume;
    }

    /**
     * Price and volume types need symbol and price, announcement needs orderId and orderDate, and
     * sense needs symbol; every other type, including error, returns false.
     */
    public final boolean hasRequiredFields() {
        // true when a field required by the type is missing
        if (type == Type2.price || type == Type2.volume) {
            return TextUtils2.isNullOrEmpty(symbol) || TextUtils2.isNullOrEmpty(price);
        } else if (type == Type2.announcement) {
            return TextUtils2.isNullOrEmpty(orderId) || TextUtils2.isNullOrEmpty(orderDate);
        } else if (type == Type2.research) {
            return false;
        } else if (type == Type2.order) {
            return false;
        } else if (type == Type2.news) {
            return false;
        } else if (type == Type2.sense) {
            return TextUtils2.isNullOrEmpty(symbol);
        }
        return false;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Notification2)) return false;
        Notification2 other = (Notification2) object;

        // Fields are compared null-safely in the same set that hashCode uses: alert, time, type,
        // senseType, then symbol.
        if (alert == null ? other.alert != null : !alert.equals(other.alert)) return false;
        if (time == null ? other.time != null : !time.equals(other.time)) return false;
        if (type != other.type) return false;
        if (senseType != null && other.senseType != null) {
            if (!senseType.equals(other.senseType)) return false;
        } else if (senseType != null ^ other.senseType != null) {
            return false;
        }

        if (symbol != null && other.symbol != null) {
            return symbol.equals(other.symbol);
        }
        // Reached only when at least one symbol is null: two nulls are equal, and exactly one null
        // is not.
        return !(symbol != null ^ other.symbol != null);
    }

    @Override
    public final int hashCode() {
        // Hashes the same five fields that equals compares, so equal notifications get equal hash
        // codes.
        return Arrays.hashCode(new Object[]{alert, time, type, senseType, symbol});
    }

    public final void setType(final String name) {
        // For example " Price " becomes "price"; null stays null, makes valueOf throw, and is
        // mapped to Type2.error in the catch.
        String nameLowCase = name == null ? name : name.toLowerCase().trim();
        // An "all_broker_api" value in any case is folded into the broker constant before lookup.
        nameLowCase = "all_broker_api".equalsIgnoreCase(nameLowCase) ? "broker" : nameLowCase;
        try {
            this.type = Type2.valueOf(nameLowCase);
        } catch (Exception e) {
            this.type = Type2.error;
        }
    }
}
