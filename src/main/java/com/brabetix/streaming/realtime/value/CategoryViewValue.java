/*
 * Holds one category view entry: its name, category, flags, optional sub-data and the values
 * caught from matching messages. buildRequest turns the category into a SubscriptionRequest using
 * the logged-in session. updateFrom fills matchedValues when a message's request id, account
 * number and status equal the market, group and type.
 */
package com.brabetix.streaming.realtime.value;

import com.brabetix.r2d2.message.TextMessage;
import app.subscription.SubscriptionRequest;
import com.brabetix.streaming.user.UserSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryViewValue implements Serializable
{
    /**
     * A fixed serial version keeps serialized instances readable while the class shape stays
     * compatible; the two static flag fields are not part of the serialized state.
     */
    private static final long serialVersionUID = 700000L;
    public boolean dirty = false;
    public boolean enabled = false;
    public boolean flagged = false;
    /**
     * If true, the request sends the user's stock types instead of "common stock".
     */
    public boolean isStockType = false;
    /**
     * If true, matchedValues is filled from messages of the same category.
     */
    public boolean matchesCategory = false;
    /**
     * Values taken from the last message that matched this view's category.
     */
    public List<String> matchedValues = null;
    public byte dataType;
    public String name;
    public boolean hasMore;
    public CategoryType categoryType;
    public List<String> subData;
    /**
     * Shared by every instance and rewritten with "T" or "F" from the session's login message on
     * each buildRequest call.
     */
    public static String fvSubBrokerFlag;
    public static String fvGoldOnlyFlag;

    public CategoryViewValue(byte dataType, String data, CategoryType categoryType, boolean hasMore,
                             List<String> subData, boolean flagged, boolean isStockType, boolean matchesCategory)
    {
        this.dataType = dataType;
        this.name = data;
        this.hasMore = hasMore;
        this.categoryType = categoryType;
        this.subData = subData;
        this.flagged = flagged;
        this.isStockType = isStockType;
        this.matchesCategory = matchesCategory;

        // Starts null, so hasMatchedValues reports false until updateFrom sees the first matching
        // message.
        this.matchedValues = null;
    }

    public CategoryViewValue(String name)
    {
        this(name, new CategoryType());
    }

    /**
     * Uses dataType 0, null sub-data and all three flags false.
     */
    public CategoryViewValue(String name, CategoryType type)
    {
        this((byte) 0, name, type, false, null, false, false, false);
    }

    @Override
    public String toString()
    {
        String str = "dataType=" + dataType;
        str += ", name=" + name;
        str += ", more=" + hasMore;
        str += ", categoryType=" + categoryType;
        str += ", subData=" + subData;
        return str;
    }

    public final SubscriptionRequest buildRequest()
    {
        // Both flags are read fresh from the session before the request is built; for example, a
        // true sub-broker setting gives "T".
        CategoryViewValue.fvSubBrokerFlag = toFlag(UserSession.getInstance().afterLoginMessage.getFvSubBroker());
        CategoryViewValue.fvGoldOnlyFlag = toFlag(UserSession.getInstance().afterLoginMessage.getFvGoldOnly());

        // Replacing a null category lets the request go out with three empty strings instead of
        // failing on the field reads.
        if (this.categoryType == null) {
            this.categoryType = new CategoryType();
        }
        // The arguments go as market, group, type and stock types, then the gold-only flag before
        // the sub-broker flag.
        return SubscriptionRequest.create(this.categoryType.market,
                this.categoryType.group, this.categoryType.type,
                this.isStockType ? UserSession.getInstance().getStockTypesString() : "common stock",
                CategoryViewValue.fvGoldOnlyFlag, CategoryViewValue.fvSubBrokerFlag);
    }

    public final boolean hasMatchedValues()
    {
        return this.matchedValues != null;
    }

    public final void updateFrom(TextMessage message)
    {
        // The check short-circuits on matchesCategory, so views that don't match categories never
        // read the message fields.
        if (this.matchesCategory
                && message.requestId.equals(this.categoryType.market)
                && message.accountNo.equals(this.categoryType.group)
                && message.status.equals(this.categoryType.type)) {
            // After the first match, the same list is cleared and refilled rather than replaced.
            if (this.matchedValues == null)
                this.matchedValues = new ArrayList<>();
            else
                this.matchedValues.clear();
            // Only the values under the first field are taken, so message.fields must not be empty.
            this.matchedValues.addAll(Arrays.asList((String[]) message.fieldMap.get(message.fields.get(0))));
        }

    }

    private static String toFlag(boolean v)
    {
        if (v) {
            return "T";
        } else {
            return "F";
        }
    }
}
