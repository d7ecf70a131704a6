/*
 * Describes one market-data list entry: its list names, flags and optional sub-entry names.
 * buildChildren expands it into a plain copy plus one sub-item per sub-entry, buildRequest turns
 * its list names and the session's settings into a SubscriptionRequest, and updateFromMessage
 * fills resolvedSubData from a reply whose identifiers match this sub-item's list names. The
 * static subFlag and pendingFlag are shared by all instances and rewritten by every buildRequest
 * call.
 */
package app.marketdata2;

import app.alert.AppUtils;

import com.brabetix.r2d2.message.TextMessage;

import app.subscription.SubscriptionRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.session2.Session;

public final class DataItem implements Serializable {

    /**
     * Shared by all instances; each buildRequest sets it to "T" or "F" from the session's
     * gold-only setting.
     */
    public static String subFlag;

    /**
     * Shared by all instances; each buildRequest sets it to "T" or "F" from the session's
     * sub-broker setting.
     */
    public static String pendingFlag;

    public final boolean autoRefresh;

    public final byte dataType;

    /**
     * Not final, because buildRequest replaces a null value with empty list names.
     */
    public ListNameInfo categoryType;

    /**
     * Stays null until updateFromMessage first sees a matching message.
     */
    public ArrayList resolvedSubData;

    public String name = null;

    public final boolean isSubItem;

    public final boolean useMarkets;

    public final boolean more;


    /**
     * When both replace flags are set, replaceSub wins, because buildChildren applies it second.
     */
    public boolean replaceMain = false;

    public boolean replaceSub = false;

    public final List<String> subData;

    private static final long serialVersionUID = 700000L;

    public DataItem(String name) {
        this(name, new ListNameInfo());
    }

    public DataItem(String nameValue, ListNameInfo categoryType) {
        // Uses dataType 0, no sub-data and every flag false.
        this((byte) 0, nameValue, categoryType, false, null, false, false, false);
    }

    public DataItem(byte datai_type, String name, ListNameInfo categoryType, boolean more, List<String> subData, boolean autoRefresh, boolean useMarkets, boolean isSubItem) {
        this.dataType = datai_type;
        this.name = name;
        this.more = more;
        this.categoryType = categoryType;
        this.subData = subData;
        this.autoRefresh = autoRefresh;
        this.useMarkets = useMarkets;
        this.isSubItem = isSubItem;
        this.resolvedSubData = null;
    }


    /**
     * The first child copies only the name, with empty list names; each sub-data entry then
     * becomes a dataType 1 sub-item named by that entry.
     */
    public final ArrayList<DataItem> buildChildren() {
        ArrayList<DataItem> arrayList = new ArrayList<>();
        arrayList.add(new DataItem(this.name, new ListNameInfo()));
        if (this.subData != null) {
            for (String strValue : this.subData) {
                // Stays null when categoryType is null or neither replace flag is set;
                // buildRequest later turns that null into empty list names.
                ListNameInfo subListNameInfo = null;
                if (this.categoryType != null) {
                    String boardType = this.categoryType.boardType;
                    // With main "A", sub "B" and entry "X", replaceMain gives ("X", "B", board)
                    // and replaceSub gives ("A", "X", board).
                    if (this.replaceMain) {
                        subListNameInfo = new ListNameInfo(strValue, this.categoryType.subListName, boardType);
                    }
                    if (this.replaceSub) {
                        subListNameInfo = new ListNameInfo(this.categoryType.mainListName, strValue, boardType);
                    }
                }
                arrayList.add(new DataItem((byte) 1, strValue, subListNameInfo, false, null, false, false, true));
            }
        }
        return arrayList;
    }


    public final SubscriptionRequest buildRequest() {
        SubscriptionRequest subscriptionRequestCreate;
        // Both flags are refreshed from the session on every call, before the request is built.
        pendingFlag = Session.getInstance().dataCache.getSubBroker().booleanValue() ? "T" : "F";
        subFlag = Session.getInstance().dataCache.getGoldOnly().booleanValue() ? "T" : "F";
        if (this.categoryType == null) {
            this.categoryType = new ListNameInfo();
        }

        String mainListName = this.categoryType.mainListName;
        String subListName  = this.categoryType.subListName;
        String boardType    = this.categoryType.boardType;

        // Either the session's stock types as a lower-case comma list, or common stock only
        String stockType = "common stock";
        // Session stock types ["Common", "Warrant"] give "common,warrant"; an empty list gives an
        // empty string, not "common stock".
        if (this.useMarkets) {
            Session session = Session.getInstance();
            stockType = "";
            for (int i = 0; i < session.stockTypes.size(); i++) {
                if (i == 0) {
                    StringBuilder sb = AppUtils.newBuilder(stockType);
                    sb.append(((String) session.stockTypes.get(i)).toLowerCase());
                    stockType = sb.toString();
                } else {
                    StringBuilder sb2 = android.support.v4.media.session.BuilderText.builder(stockType, ",");
                    sb2.append(((String) session.stockTypes.get(i)).toLowerCase());
                    stockType = sb2.toString();
                }
            }
        }

        subscriptionRequestCreate = SubscriptionRequest.create(mainListName, subListName, boardType, stockType, subFlag, pendingFlag);
        return subscriptionRequestCreate;
    }

    public final void updateFromMessage(TextMessage message) {
        // Only a sub-item reacts, and only when the message's requestId, accountNo and status
        // equal its main list name, sub list name and board type; those message fields must be
        // non-null, since equals is called on them.
        if (this.isSubItem && this.categoryType != null && message.requestId.equals(this.categoryType.mainListName) && message.accountNo.equals(this.categoryType.subListName) && message.status.equals(this.categoryType.boardType)) {
            if (this.resolvedSubData == null) {
                this.resolvedSubData = new ArrayList();
            } else {
                // Clearing keeps the same list object, so anyone holding a reference to it sees
                // the new values.
                this.resolvedSubData.clear();
            }
            // Values of the message's first field
            List listAsList = Arrays.asList((String[]) message.fieldMap.get(message.fields.get(0)));
            ArrayList arrayList = this.resolvedSubData;
            // Earlier contents were dropped first, so the list holds only the latest matching
            // reply's values, which must come from a String array.
            arrayList.addAll(listAsList);
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("dataType=").append(this.dataType);
        stringBuilder.append(", name=").append(this.name);
        stringBuilder.append(", more=").append(this.more);
        stringBuilder.append(", categoryType=").append(this.categoryType);
        stringBuilder.append(", subData=").append(this.subData);
        return stringBuilder.toString();
    }
}
