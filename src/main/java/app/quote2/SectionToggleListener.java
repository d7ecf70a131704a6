/*
 * Handles a click on an expandable section header by flipping the holder's expanded flag and arrow
 * icon. When the holder has a listener, it also shows or hides the section's body row in the
 * fragment's quote adapter and updates the set of hidden row types. It then saves that set as a
 * JSON list in shared preferences, keyed by user and broker. Last, it reports the open or close
 * action through the fragment. The adapter's lists are shared, mutable state, and each list change
 * is followed by its matching adapter notification so that positions stay consistent.
 */
package app.quote2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.storage.StoragePrefs;

import java.util.ArrayList;
import java.util.Iterator;

import app.account4.UserLoginInfo;
import app.favorite.QuoteAdapter;
import app.quote.QuoteFragment;
import app.quote.SearchCallbackB;
import app.quotedata.QuoteItem;
import app.model4.ValueHolder;

public final class SectionToggleListener implements View.OnClickListener {

    public final ToggleSectionViewHolder holder;
    /**
     * Row type code of the section this header controls; it is matched against item counts and
     * codes in the adapter, and types 4 to 7 have names below.
     */
    public final int rowType;

    public SectionToggleListener(ToggleSectionViewHolder holder, int rowType) {
        this.holder = holder;
        this.rowType = rowType;
    }

    @Override
    public final void onClick(View view) {
        ToggleSectionViewHolder holder = this.holder;
        // The flag is toggled first, so every later branch sees the new state: true means the
        // section was just opened.
        boolean isExpanded = holder.expanded = !holder.expanded;
        if (isExpanded) {
            holder.arrowImage.setImageResource(R.drawable.std_button_picker_reverse_small);
        } else {
            holder.arrowImage.setImageResource(R.drawable.std_button_picker_small);
        }

        // Update List
        if (holder.listener != null) {

            // The cast assumes the listener is a SearchCallbackB; its fragment owns the adapter
            // whose lists are edited below.
            SearchCallbackB listener = (SearchCallbackB) holder.listener;
            QuoteFragment sheet = listener.fragment;
            QuoteAdapter adapter = sheet.quoteAdapter;

            boolean toggleState = isExpanded;
            int type = rowType;

            QuoteItem quoteData = adapter.quoteData;
            QuoteAdapter rv = adapter;
            ArrayList<Integer> selectedIds = adapter.selectedIds;
            ArrayList<ValueHolder> items = adapter.items;
            // Finds the first item whose count equals the row type, which is the header; its body
            // row sits right after it. If none matches, idx stays -1 and only the toast and
            // request at the end run.
            int idx = -1;
            int i = 0;
            int size = items.size();
            for (; i < size; i++) {
                if (items.get(i).count == type) {
                    idx = i;
                    break;
                }
            }
            update:
            if (idx != -1) {
                // The body row position is one past the header; for example, a header at 2 puts
                // the row at 3, notified as range (3, 1).
                idx++;
                if (toggleState) {
                    // selectedIds holds hidden row types, so opening drops the type and re-inserts
                    // its row; Integer.valueOf makes this a removal by value, not by index.
                    selectedIds.remove(Integer.valueOf(type));
                    items.add(idx, new ValueHolder(type));
                    rv.notifyItemRangeInserted(idx, 1);
                } else {
                    // A type that is already hidden has no row to remove, so the whole block is
                    // skipped, including the save, rather than deleting an unrelated item.
                    if (selectedIds.contains(type)) {
                        break update;
                    }
                    selectedIds.add(type);
                    items.remove(idx);
                    rv.notifyItemRangeRemoved(idx, 1);
                }
                // Update section count after modifying ids.
                int newSize = items.size();
                adapter.sectionCount = newSize;

                // Volume-by-date also owns volumeByDateRowCount() rows placed after all section
                // items, starting at newSize, so those rows are announced or withdrawn together
                // with the body row.
                if (type == 6) {
                    if (toggleState) {
                        rv.notifyItemRangeInserted(newSize, quoteData.volumeByDateRowCount());
                    } else {
                        rv.notifyItemRangeRemoved(newSize, quoteData.volumeByDateRowCount());
                    }
                }

                int size2 = items.size();
                int idx2 = 0;

                // Scans by code, not count, for any item of type 6 and records whether
                // volume-by-date rows are currently shown.
                for (int i2 = 0; i2 < size2; i2++) {
                    if (items.get(i2).code == 6) {
                        idx2 = 1;
                        break;
                    }
                }
                quoteData.hasVolumeByDate = idx2 != 0;

                // Cache
                SearchCallbackB cb = adapter.sectionListener;
                // Without a section listener nothing is saved, so the hidden set lasts only as
                // long as this adapter.
                if (cb != null) {
                    QuoteFragment frag = cb.fragment;
                    UserLoginInfo loginInfo = frag.appContext.connection;

                    String key2 = loginInfo.sttUsername;
                    String brokerId = loginInfo.brokerId;

                    Context ctx = frag.requireContext();
                    SharedPreferences prefs = ctx.getSharedPreferences("PREF_QUOTE_HIDE_SECTION_ROW_TYPES", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();

                    // The key combines the user name and the broker id, so each account on each
                    // broker keeps its own hidden set.
                    String optionKey = StoragePrefs.buildOptionKey(StoragePrefs.toPrefKey(key2), brokerId, "quote_hide_section_row_types");

                    ArrayList list = new ArrayList<>();

                    // Maps each hidden type to its name in selectedIds order and drops types
                    // outside 4 to 7; for example, [5, 6] saves
                    // ["VOLUME_BY_PRICE","VOLUME_BY_DATE"].
                    Iterator iter = selectedIds.iterator();
                    while (iter.hasNext()) {
                        int rowType = ((Number) iter.next()).intValue();
                        switch (rowType) {
                            case 6: {
                                list.add("VOLUME_BY_DATE");
                            }
                            break;
                            case 4: {
                                list.add("TICKER");
                            }
                            break;
                            case 5: {
                                list.add("VOLUME_BY_PRICE");
                            }
                            break;
                            case 7: {
                                list.add("PERCENT_BUY_SELL");
                            }
                            break;
                        }
                    }

                    Gson gson = new Gson();
                    String json = gson.toJson(list);
                    editor.putString(optionKey, json);
                    // commit writes synchronously on this thread, so the stored set is updated
                    // before the click returns.
                    editor.commit();
                }
            }

            // This runs even when no header was found or the hide was skipped. Each of types 4 to
            // 7 sends its open or close event name to both the toast and the quote request, and
            // other types report nothing.
            switch (type) {
                case 4: {
                    if (isExpanded) {
                        sheet.showToast("QUOTE_TICKER_SECTION_OPEN");
                        sheet.sendQuoteRequest("QUOTE_TICKER_SECTION_OPEN");
                    } else {
                        sheet.showToast("QUOTE_TICKER_SECTION_CLOSE");
                        sheet.sendQuoteRequest("QUOTE_TICKER_SECTION_CLOSE");
                    }

                }
                break;
                case 5: {
                    if (isExpanded) {
                        sheet.showToast("QUOTE_VOLUME_BY_PRICE_OPEN");
                        sheet.sendQuoteRequest("QUOTE_VOLUME_BY_PRICE_OPEN");
                    } else {
                        sheet.showToast("QUOTE_VOLUME_BY_PRICE_CLOSE");
                        sheet.sendQuoteRequest("QUOTE_VOLUME_BY_PRICE_CLOSE");
                    }

                }
                break;
                case 7: {
                    if (isExpanded) {
                        sheet.showToast("QUOTE_PERCENT_BUY_SELL_OPEN");
                        sheet.sendQuoteRequest("QUOTE_PERCENT_BUY_SELL_OPEN");
                    } else {
                        sheet.showToast("QUOTE_PERCENT_BUY_SELL_CLOSE");
                        sheet.sendQuoteRequest("QUOTE_PERCENT_BUY_SELL_CLOSE");
                    }
                }
                break;
                case 6: {
                    if (isExpanded) {
                        sheet.showToast("QUOTE_VOLUME_BY_DATE_OPEN");
                        sheet.sendQuoteRequest("QUOTE_VOLUME_BY_DATE_OPEN");
                    } else {
                        sheet.showToast("QUOTE_VOLUME_BY_DATE_CLOSE");
                        sheet.sendQuoteRequest("QUOTE_VOLUME_BY_DATE_CLOSE");
                    }
                }
                break;
            }
        }
    }
}
