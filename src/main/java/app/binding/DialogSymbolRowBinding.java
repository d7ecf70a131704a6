/*
 * Serves two uses through one set of Object fields. inflate and the four-view constructor build a
 * binding for a confirm-dialog symbol row, storing three TextViews in dispatcher, pendingItems and
 * selectedItems. The DispatcherOwner constructor instead stores an EventProcessor and two
 * LinkedHashSets, which addInput, addWithPriority and setCurrent use to register event items and
 * start a session. getRoot casts root to LinearLayout, matching the view form.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.tdx.account.DispatcherOwner;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

import java.util.LinkedHashSet;

import v1.Event;
import v1.EventCallback;
import v1.EventHandler;
import v1.EventInput;
import v1.EventProcessor;
import v1.EventState;

public final class DialogSymbolRowBinding implements ViewBinding {
    public final Object dispatcher;
    public final Object pendingItems;
    public final Object root;
    public final Object selectedItems;

    @Override
    public final View getRoot() {
        return (LinearLayout) this.root;
    }

    public DialogSymbolRowBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.root = linearLayout;
        this.dispatcher = textView;
        this.pendingItems = textView2;
        this.selectedItems = textView3;
    }

    /**
     * Inflates without attaching to the parent, then checks the amount, occurrence and symbol text
     * views in that order; i names the first missing one in the exception.
     */
    public static DialogSymbolRowBinding inflate(LayoutInflater layoutInflater, LinearLayout linearLayout) {
        View inflate = layoutInflater.inflate(R.layout.row_dca_symbol_in_dialog_confirm, linearLayout, false);
        LinearLayout layout = (LinearLayout) inflate;
        int i = R.id.text_view_amount_dialog;
        TextView textView = ViewBindings.findChildViewById(inflate, i);
        if (textView != null) {
            i = R.id.text_view_occurrence;
            TextView textView2 = ViewBindings.findChildViewById(inflate, i);
            if (textView2 != null) {
                i = R.id.text_view_symbol_dialog;
                TextView textView3 = ViewBindings.findChildViewById(inflate, i);
                if (textView3 != null) {
                    return new DialogSymbolRowBinding(layout, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public DialogSymbolRowBinding(DispatcherOwner owner) {
        this.root = owner;
        this.dispatcher = new EventProcessor();
        new LinkedHashSet();
        this.pendingItems = new LinkedHashSet();
        this.selectedItems = new LinkedHashSet();
    }

    /**
     * LinkedHashSet.add returns false for an item already present, so each input is registered
     * with the processor once, with priority -1.
     */
    public void addInput(EventInput item) {
        if (((LinkedHashSet) this.selectedItems).add(item)) {
            ((EventProcessor) this.dispatcher).register(this, item, -1);
        }
    }

    /**
     * Priorities other than 0 and 1, such as 2, throw before the set is touched, so a rejected
     * item is never registered.
     */
    public void addWithPriority(EventHandler item, int i) {
        if (i != 1 && i != 0) {
            throw new IllegalArgumentException(androidx.datastore.preferences.protobuf.TextAndMath.withPrefix(i, "Unsupported priority value: ").toString());
        } else if (((LinkedHashSet) this.selectedItems).add(item)) {
            ((EventProcessor) this.dispatcher).register(this, item, i);
        }
    }

    /**
     * Acts only while isMpsRunning is 0 and sets it to -1, so later calls are ignored while that
     * flag stays -1; a null payload still records the session and input but emits no Started
     * state.
     */
    public void setCurrent(EventInput item, Event payload) {
        EventProcessor targetManager = (EventProcessor) this.dispatcher;
        if (targetManager.isMpsRunning == 0) {
            EventCallback callback = targetManager.resolveCallback(-1);
            targetManager.currentSession = callback;
            targetManager.isMpsRunning = -1;
            targetManager.currentInput = item;
            if (payload != null) {
                if (callback != null) {
                    new EventState.Started(payload, -1);
                    callback.onStarted(payload);
                }
                // The state gets a Started value even when no callback was resolved.
                targetManager.state.setValue(new EventState.Started(payload, -1));
            }
        }
    }
}
