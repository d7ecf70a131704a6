/*
 * Focus listener whose behaviour depends on mode. In mode 0, gaining focus creates a
 * PublishSubject whose values are throttled by 500 ms on the computation scheduler and delivered
 * on the main thread to the given ValueListener through CallbackAdapter. Losing focus
 * unsubscribes, hands the holder's key to the listener, and clears all four holder fields. Any
 * other mode hides the soft keyboard for the order dialog's PIN input when focus is lost.
 */
package app.dialog3;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ui.CallbackAdapter;

import dialog.order.OrderEditDialogViews;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import util.subscription.SubjectHolder;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int mode;
    public final Object target;
    public final Object context;

    public FocusChangeHandler(int mode, Object target, Object context) {
        this.mode = mode;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        boolean newHasFocus = hasFocus;
        switch (this.mode) {
            case 0: {
                SubjectHolder holder = (SubjectHolder) this.target;
                SubjectHolder.ValueListener listener = (SubjectHolder.ValueListener) this.context;
                if (hasFocus) {
                    // The null check stops repeated focus gains from stacking a second
                    // subscription on the same holder.
                    if (holder.subscription == null) {
                        holder.listener = listener;
                        holder.subject = PublishSubject.create();
                        // throttleWithTimeout emits a value only after 500 ms pass with no newer
                        // one, so rapid values reach the listener once, as the last of the burst.
                        holder.subscription = holder.subject.throttleWithTimeout(500, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CallbackAdapter(listener));
                    }
                } else if (holder.subscription != null) {
                    if (!holder.subscription.isUnsubscribed()) {
                        holder.subscription.unsubscribe();
                    }

                    // Unsubscribing drops any value still waiting out the 500 ms timeout, so the
                    // holder's key goes straight to the listener; a null key or listener sends
                    // nothing.
                    SubjectHolder.ValueListener listenerInner = holder.listener;
                    if (listenerInner != null) {
                        String key = holder.key;
                        if (key != null) {
                            listenerInner.onValue(key);
                        }
                    }

                    // Clearing every field lets the next focus gain pass the null check and start
                    // a new subscription.
                    holder.subscription = null;
                    holder.subject = null;
                    holder.key = null;
                    holder.listener = null;
                }
                break;
            }
            default: {
                OrderEditDialogViews fragment = (OrderEditDialogViews) this.target;
                Context context = (Context) this.context;
                if (!newHasFocus) {
                    // "input_method" is the value of Context.INPUT_METHOD_SERVICE; flag 0 requests
                    // a plain hide.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
                    View inputView = fragment.pinInput;
                    android.os.IBinder token = inputView.getWindowToken();
                    imm.hideSoftInputFromWindow(token, 0);
                }
            }
        }

    }
}
