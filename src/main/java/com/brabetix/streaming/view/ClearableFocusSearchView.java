/*
 * A SearchView that, on API levels below 33, clears focus instead of passing Back on whenever it
 * or a descendant holds focus. From API 33 (TIRAMISU) on, it only unregisters mBackCallback when
 * it is detached. A caller's query-text focus listener is stored in mListener, and the SearchView
 * is given a FocusChangeListener built around this view instead.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.SearchView;

import app.dialog2.BackInvokedCallback;
import app.tabs.FocusChangeListener;

public class ClearableFocusSearchView extends SearchView {
    public static final int DEFAULT_FLAG = 0;

    public View.OnFocusChangeListener mListener;

    public BackInvokedCallback mBackCallback;

    public ClearableFocusSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling super directly clears the SearchView's listener without going through the
        // override below, so no FocusChangeListener is installed until a caller sets one.
        super.setOnQueryTextFocusChangeListener(null);
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent event) {
        if((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (hasFocus() || findFocus() != null)) {
            // Consuming the key before the IME sees it means this press does nothing beyond
            // dropping focus.
            clearFocus();
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public final void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(mBackCallback != null) {
                OnBackInvokedDispatcher dispatcher = findOnBackInvokedDispatcher();
                if (dispatcher != null) {
                    dispatcher.unregisterOnBackInvokedCallback(mBackCallback);
                }
            }
        }
    }

    @Override
    public void setOnQueryTextFocusChangeListener(View.OnFocusChangeListener listener) {
        mListener = listener;
        // mListener is assigned first, so it is already in place when the wrapper is installed.
        super.setOnQueryTextFocusChangeListener(new FocusChangeListener(this, 0));
    }


}
