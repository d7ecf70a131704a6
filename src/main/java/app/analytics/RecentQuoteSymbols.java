/*
 * Keeps up to 20 recently used quote symbols, newest last, and also serves as a view binding for a
 * popup icon layout; which role an object plays depends on how it was made. getInstance builds the
 * shared list-holding object and loads the list from app-private storage with Java serialization,
 * and addRecentSymbol updates the list and writes it back. filterRecentSymbols turns the list into
 * suggestions for the two autocomplete text views, and selectSymbol records the chosen code in the
 * session and publishes a SymbolChangedEvent. inflate makes a separate object whose two Object
 * fields hold views instead, and only such objects support getRoot.
 */
package app.analytics;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import appcontext.AppContextHolder;
import app.event.SymbolChangedEvent;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.PortEqStats;
import app.session2.Session;
import app.session2.SubscriptionBook;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView1;

import androidx.viewbinding.ViewBinding;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public final class RecentQuoteSymbols implements ViewBinding {
    /**
     * Set only by getInstance; objects made by inflate are never stored here.
     */
    public static RecentQuoteSymbols instance;
    // The recent symbol list, or the root layout when created by inflate()
    public Object recentSymbols;
    // The result handler, or the bottom icon label when created by inflate()
    public Object store;

    /**
     * Builds the shared object lazily on the first call and returns that same object afterwards.
     * The file read is best-effort: a missing file, a read error or a failed cast is logged and
     * leaves the empty list, and a stored null also keeps it. store is copied from
     * ResultHandler.instance at that moment, so selectSymbol reaches a dispatcher only if that was
     * set before the first call.
     */
    public static RecentQuoteSymbols getInstance() {
        if (instance == null) {
            RecentQuoteSymbols holder = new RecentQuoteSymbols();
            holder.store = ResultHandler.instance;
            holder.recentSymbols = new ArrayList();
            // Same file name that saveRecentSymbols writes, in the app's private files directory.
            try (FileInputStream fin = AppContextHolder.getInstance().context.openFileInput("RECENT_QUOTE_SYMBOL.txt");
                 ObjectInputStream inputStream = new ObjectInputStream(fin)) {
                Object obj = inputStream.readObject();
                inputStream.close();
                fin.close();
                ArrayList recent = (ArrayList) obj;
                if (recent != null) {
                    holder.recentSymbols = recent;
                }
                ((ArrayList) holder.recentSymbols).size();
                ((ArrayList) holder.recentSymbols).toString();
            } catch (Exception e) {
                Log.e("RECENT_QUOTE_SYMBOL.txt", "retrived failed: " + e.getMessage());
            }
            // Assigned even when loading failed, so a failed read is not retried later in the
            // process.
            instance = holder;
        }
        return instance;
    }

    /**
     * Inflates tab_popup_icon without a parent and binds it. The result is unrelated to the shared
     * instance: its fields hold the root layout and the label view.
     */
    public static RecentQuoteSymbols inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.tab_popup_icon, null, false);
        AutofitTextView bottomIconLabel = ViewBindings.findChildViewById(rootView, R.id.bottom_icon_label);
        // A layout without bottom_icon_label fails here with the resource name in the message,
        // rather than later at first use.
        if (bottomIconLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_icon_label)));
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout rootView2 = (LinearLayout) rootView;
        RecentQuoteSymbols binding = new RecentQuoteSymbols();
        binding.recentSymbols = rootView2;
        binding.store = bottomIconLabel;
        return binding;
    }

    /**
     * Makes symbol the newest entry, adding it if absent, and saves the whole list after each
     * change. Works only on the getInstance object, since it casts recentSymbols to ArrayList.
     */
    public void addRecentSymbol(String symbol) {
        ((ArrayList) this.recentSymbols).size();
        ((ArrayList) this.recentSymbols).toString();
        // Blank or whitespace-only symbols are skipped. Removing any earlier copy first keeps
        // entries unique and lets a repeated pick count as newest.
        if (symbol == null || !"".equals(symbol.trim())) {
            ((ArrayList) this.recentSymbols).remove(symbol);
            // Caps the list at 20 by dropping the oldest entry. With 20 entries and a new symbol,
            // remove finds nothing, so index 0 goes and the add brings the size back to 20. With
            // 20 entries and a repeat, remove already leaves 19, so nothing else is dropped.
            if (((ArrayList) this.recentSymbols).size() == 20) {
                ((ArrayList) this.recentSymbols).remove(0);
            }
            ((ArrayList) this.recentSymbols).add(symbol);
            ((ArrayList) this.recentSymbols).size();
            ((ArrayList) this.recentSymbols).toString();
            saveRecentSymbols();
        }
    }

    /**
     * Overwrites the previous file in private mode. Failures are logged and swallowed, so the list
     * in memory can run ahead of the stored one.
     */
    public void saveRecentSymbols() {
        try {
            Context context = AppContextHolder.getInstance().context;
            ArrayList symbols = (ArrayList) this.recentSymbols;
            try (FileOutputStream fout = context.openFileOutput("RECENT_QUOTE_SYMBOL.txt", Context.MODE_PRIVATE);
                 ObjectOutputStream outputStream = new ObjectOutputStream(fout)) {
                outputStream.writeObject(symbols);
                outputStream.flush();
                outputStream.close();
                fout.close();
            }
        } catch (Exception e) {
            Log.e("RECENT_QUOTE_SYMBOL.txt", "save recent failed: " + e.getMessage());
        }
    }

    /**
     * Builds suggestions newest first, leaving out the symbol the text view last held and the
     * session's pending code; e.g. stored [A, B, C, D], last symbol D and pending code B give [C,
     * A]. derivOnly keeps only entries also in the catalog's trades, and equityOnly only those in
     * its orders; when both are set, both filters apply. An empty or null list gives an empty
     * result.
     */
    public ArrayList filterRecentSymbols(ClearableAutoCompleteTextView1 textView) {
        ArrayList result = new ArrayList();
        ArrayList symbols = (ArrayList) this.recentSymbols;
        if (symbols != null && symbols.size() > 0) {
            // The retainAll below prunes the stored list itself, not a copy, to symbols in the
            // catalog's keyList. The pruned list is not saved here, so the file keeps the dropped
            // symbols until the next save.
            SubscriptionBook catalog = Session.getInstance().catalog;
            ((ArrayList) this.recentSymbols).retainAll(catalog.keyList);
            int i = ((ArrayList) this.recentSymbols).size() - 1;
            // Walks from the last index down to 0, which puts newer entries first.
            while (true) {
                if (i < 0) {
                    break;
                }
                ((ArrayList) this.recentSymbols).get(i);
                textView.getLastSymbol();
                if (((String) ((ArrayList) this.recentSymbols).get(i)).equals(textView.getLastSymbol())) {
                    textView.getLastSymbol();
                } else if (!((String) ((ArrayList) this.recentSymbols).get(i)).equals(Session.getInstance().pendingCode)) {
                    result.add((String) ((ArrayList) this.recentSymbols).get(i));
                }
                i += -1;
            }
            if (textView.derivOnly) {
                result.retainAll(catalog.trades);
            }
            if (textView.equityOnly) {
                result.retainAll(catalog.orders);
            }
        }
        return result;
    }

    /**
     * Same steps as the overload above, for the other text view type; a change to one should be
     * made to both.
     */
    public ArrayList filterRecentSymbols(ClearableAutoCompleteTextView textView) {
        ArrayList result = new ArrayList();
        ArrayList symbols = (ArrayList) this.recentSymbols;
        if (symbols != null && symbols.size() > 0) {
            SubscriptionBook catalog = Session.getInstance().catalog;
            ((ArrayList) this.recentSymbols).retainAll(catalog.keyList);
            int i = ((ArrayList) this.recentSymbols).size() - 1;
            while (true) {
                if (i < 0) {
                    break;
                }
                ((ArrayList) this.recentSymbols).get(i);
                textView.getLastSymbol();
                if (((String) ((ArrayList) this.recentSymbols).get(i)).equals(textView.getLastSymbol())) {
                    textView.getLastSymbol();
                } else if (!((String) ((ArrayList) this.recentSymbols).get(i)).equals(Session.getInstance().pendingCode)) {
                    result.add((String) ((ArrayList) this.recentSymbols).get(i));
                }
                i += -1;
            }
            if (textView.derivOnly) {
                result.retainAll(catalog.trades);
            }
            if (textView.equityOnly) {
                result.retainAll(catalog.orders);
            }
        }
        return result;
    }

    /**
     * Stores code as the session's pending code and copies it to PortEqStats.lastAccount before
     * the event goes out, so listeners read the new code. The recent-list update goes to the
     * shared instance, not this object, and happens only when fromRecent is true. store must hold
     * a ResultHandler, as on the getInstance object; on an inflate object the cast throws
     * ClassCastException.
     */
    public void selectSymbol(String code, boolean fromRecent) {
        Session.getInstance().pendingCode = code;
        PortEqStats stats = PortEqStats.getInstance();
        stats.lastAccount = Session.getInstance().pendingCode;
        if (fromRecent) {
            getInstance().addRecentSymbol(code);
        }
        ((RealtimeDispatcher) ((ResultHandler) this.store).helper).publishEvent(new SymbolChangedEvent());
    }

    @Override
    public View getRoot() {
        // Valid only on inflate objects; on the shared instance recentSymbols is an ArrayList, so
        // this cast throws ClassCastException.
        return (LinearLayout) this.recentSymbols;
    }
}
