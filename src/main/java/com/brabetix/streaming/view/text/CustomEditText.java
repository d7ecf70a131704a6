/*
 * Clearable edit text that hides the soft keyboard and drops focus when Enter is released, and
 * below API 33 also when Back is released. On API 33 and later it instead registers a back
 * callback on attach and on each focus gain, and removes it on blur or detach. hideKeyboard also
 * makes an optional attached view invisible.
 */
package com.brabetix.streaming.view.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.window.OnBackInvokedDispatcher;

import app.text.BackCallbackRegistrar;
import app.text.CustomEditTextBackCallback;

public class CustomEditText extends ClearableEditTextView {
    public static final int DEFAULT_MODE;
    /**
     * Created lazily by registerBackCallback and reused for every later registration.
     */
    public CustomEditTextBackCallback backCallback;
    /**
     * Optional view set by setAttached and made invisible in hideKeyboard; it may be null.
     */
    public View attachedView;

    static {
        DEFAULT_MODE = 0;
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void hideKeyboard() {
        if (attachedView != null) {
            attachedView.setVisibility(View.INVISIBLE);
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // DEFAULT_MODE is 0, so no hide flags are passed.
            imm.hideSoftInputFromWindow(this.getWindowToken(), DEFAULT_MODE);
        }
        this.clearFocus();
    }

    /** Handle Android 13+ (API level 33 or TIRAMISU) predictive back receiver */
    @SuppressLint("NewApi")
    public final void registerBackCallback() {
        boolean isTIRAMISU = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        if (isTIRAMISU) {
            if (backCallback == null) {
                backCallback = new CustomEditTextBackCallback(this);
            }

            @SuppressLint("WrongConstant") OnBackInvokedDispatcher dispatcher = this.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                // Unregistering the same instance first keeps repeated calls, from attach and from
                // each focus gain, from registering it twice.
                dispatcher.unregisterOnBackInvokedCallback(backCallback);
                BackCallbackRegistrar.register(dispatcher, backCallback);
            }
        }
    }

    public void setAttached(View v) {
        this.attachedView = v;
    }

    @Override
    @SuppressLint("NewApi")
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        boolean isTIRAMISU = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        if (isTIRAMISU) {
            // Registration on attach does not depend on focus; the first blur removes it again.
            this.registerBackCallback();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        boolean isTIRAMISU = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        if (isTIRAMISU) {
            // Nothing was registered if backCallback was never created.
            if (backCallback != null) {
                @SuppressLint("WrongConstant") OnBackInvokedDispatcher dispatcher = this.findOnBackInvokedDispatcher();
                if (dispatcher != null) {
                    dispatcher.unregisterOnBackInvokedCallback(backCallback);
                }
            }
        }
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Gaining focus registers the callback again after a blur removed it. Losing focus
            // unregisters it, so back is no longer handled for this field.
            if (focused) {
                this.registerBackCallback();
            } else {
                if (backCallback != null) {
                    @SuppressLint("WrongConstant") OnBackInvokedDispatcher dispatcher = this.findOnBackInvokedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.unregisterOnBackInvokedCallback(backCallback);
                    }
                }
            }
        }
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean isLowerSDK = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;

        // Only the key release is consumed; the matching press still goes to super. The API check
        // leaves back handling on 33 and later to the registered callback.
        if (isLowerSDK && event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            this.hideKeyboard();

            return true;
        }

        // Enter is handled on every API level, so its release closes the keyboard instead of being
        // passed on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                event.getAction() == KeyEvent.ACTION_UP) {
            this.hideKeyboard();

            return true;
        }

        return super.onKeyPreIme(keyCode, event);
    }
}
