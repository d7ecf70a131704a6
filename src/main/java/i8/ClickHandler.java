package i8;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.brabetix.streaming.realtime.quote.view.QuoteFragment;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteSectionHeaderViewHolder;
import com.brabetix.streaming.storage.StoragePrefs;
import com.google.gson.Gson;

import app.account4.UserLoginInfo;
import app.model4.ValueHolder;

import java.util.ArrayList;

import mc.QuoteAdapter;
import t3.MoreInfoDataListener;

/**
 * Row clicks chosen by kind. 2 is a section header of the quote screen: it opens or closes the
 * section below it, remembers the closed sections of this login (ticker, volume by price, volume
 * by date, % buy/sell) and tracks the change.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int section;
    public final int kind;

    public ClickHandler(Object target, int section, int kind) {
        this.target = target;
        this.section = section;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 2) {
            return;
        }
        QuoteSectionHeaderViewHolder holder = (QuoteSectionHeaderViewHolder) target;
        boolean expanded = holder.expanded = !holder.expanded;
        holder.updateExpandIcon(expanded);
        if (holder.listener == null) {
            return;
        }
        QuoteFragment fragment = (QuoteFragment) ((MoreInfoDataListener) holder.listener).target;
        QuoteAdapter adapter = fragment.quoteAdapter;
        ArrayList items = adapter.items;
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (((ValueHolder) items.get(i)).count == section) {
                index = i;
                break;
            }
        }
        // The section's row sits right after its header.
        if (index != -1 && (expanded || !adapter.hiddenIds.contains(section))) {
            index++;
            if (expanded) {
                adapter.hiddenIds.remove(Integer.valueOf(section));
                items.add(index, new ValueHolder(section));
                adapter.notifyItemRangeInserted(index, 1);
            } else {
                adapter.hiddenIds.add(section);
                items.remove(index);
                adapter.notifyItemRangeRemoved(index, 1);
            }
            adapter.rowCount = items.size();
            if (section == 6) {
                if (expanded) {
                    adapter.notifyItemRangeInserted(adapter.rowCount, adapter.quote.volumeByDateRowCount());
                } else {
                    adapter.notifyItemRangeRemoved(adapter.rowCount, adapter.quote.volumeByDateRowCount());
                }
            }
            boolean hasVolumeByDate = false;
            for (Object item : items) {
                if (((ValueHolder) item).code == 6) {
                    hasVolumeByDate = true;
                    break;
                }
            }
            adapter.quote.hasVolumeByDate = hasVolumeByDate;
            saveClosedSections(fragment, adapter.hiddenIds);
        }
        String event;
        switch (section) {
            case 4: event = expanded ? "QUOTE_TICKER_SECTION_OPEN" : "QUOTE_TICKER_SECTION_CLOSE"; break;
            case 5: event = expanded ? "QUOTE_VOLUME_BY_PRICE_OPEN" : "QUOTE_VOLUME_BY_PRICE_CLOSE"; break;
            case 6: event = expanded ? "QUOTE_VOLUME_BY_DATE_OPEN" : "QUOTE_VOLUME_BY_DATE_CLOSE"; break;
            case 7: event = expanded ? "QUOTE_PERCENT_BUY_SELL_OPEN" : "QUOTE_PERCENT_BUY_SELL_CLOSE"; break;
            default: return;
        }
        fragment.logScreenView(event);
        fragment.sendTrackingEvent(event);
    }

    /** Stores the closed sections by name under this login's key, as loadQuoteHideSectionRowTypes reads them. */
    private static void saveClosedSections(QuoteFragment fragment, ArrayList hiddenIds) {
        UserLoginInfo login = fragment.appSession.connection;
        ArrayList<String> names = new ArrayList<>();
        for (Object id : hiddenIds) {
            switch (((Number) id).intValue()) {
                case 4: names.add("TICKER"); break;
                case 5: names.add("VOLUME_BY_PRICE"); break;
                case 6: names.add("VOLUME_BY_DATE"); break;
                case 7: names.add("PERCENT_BUY_SELL"); break;
                default: break;
            }
        }
        SharedPreferences prefs = fragment.requireContext().getSharedPreferences("PREF_QUOTE_HIDE_SECTION_ROW_TYPES", Context.MODE_PRIVATE);
        String key = StoragePrefs.buildOptionKey(StoragePrefs.toPrefKey(login.sttUsername), login.brokerId, "quote_hide_section_row_types");
        prefs.edit().putString(key, new Gson().toJson(names)).commit();
    }
}
