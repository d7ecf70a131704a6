/*
 * Symbol-entry autocomplete field with a clear icon at the right edge and a dropdown that switches
 * between recently used symbols and the caller's own suggestion adapter. An empty focused field
 * shows the recents from RecentQuoteSymbols, rebuilt into a fresh ArrayAdapter each time. Typed
 * text restores the last non-recents adapter that setAdapter remembered. The view is its own
 * touch, focus and text listener and forwards touch and focus events to caller-set listeners. On
 * API 33 and later, a back callback is registered while the dropdown shows.
 */
package com.brabetix.streaming.view.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.window.OnBackInvokedDispatcher;

import app.analytics.RecentQuoteSymbols;
import androidx.core.content.ContextCompat;
import app.list.TextChangeWatcher;
import app.tabs.ThemedAutoCompleteView;
import app.text.BackCallbackRegistrar;
import app.text.ClearableAutoCompleteBackCallback;

import com.brabetix.streaming.R;

import java.util.ArrayList;

public class ClearableAutoCompleteTextView
        extends ThemedAutoCompleteView
        implements View.OnTouchListener, View.OnFocusChangeListener, TextChangeWatcher.TextListener {
    public static final int DEFAULT_MODE;
    public boolean autoShowDropDown;

    public interface ClearableListener {}

    public boolean equityOnly;
    public boolean derivOnly;
    public String lastSymbol;
    public final Drawable clearIcon;
    public View.OnFocusChangeListener userFocusListener;
    public View.OnTouchListener userTouchListener;
    /**
     * Recents adapter, replaced by a new instance each time recents are shown so it matches the
     * current recent-symbol list. setAdapter compares against it by identity to tell recents apart
     * from caller adapters.
     */
    public ArrayAdapter<String> recentAdapter;
    /**
     * Last ArrayAdapter passed to setAdapter other than recentAdapter. It is put back when the
     * field has text or when recents are not shown.
     */
    public ArrayAdapter lastAdapter;
    public boolean showRecent = true;
    public ClearableAutoCompleteBackCallback backCallback;

    static {
        DEFAULT_MODE =0;
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.lastSymbol = "";

        // Index 2 is the right-hand compound drawable. One declared in the layout is reused as the
        // clear icon; otherwise a platform icon at alpha 127 of 255, about half opacity, is used.
        Drawable icon = getCompoundDrawables()[2];
        if (icon == null) {
            icon = ContextCompat.getDrawable(getContext(),
                    android.R.drawable.presence_offline);
            icon.setAlpha(127);
        }
        clearIcon = icon;
        // setCompoundDrawables uses each drawable's existing bounds, so the bounds are fixed to
        // the intrinsic size once here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        setClearIconVisible(false);
        // This class overrides setOnTouchListener and setOnFocusChangeListener to store caller
        // listeners. Registering through super makes this view the real listener, so it can handle
        // events first and then forward them.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextChangeWatcher(this, this));
        recentAdapter = new ArrayAdapter<>(getContext(),
                R.layout.autocomplete_item,
                RecentQuoteSymbols.getInstance().filterRecentSymbols(this));

        TypedArray a = context
                .getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ClearableAutoCompleteTextView, 0, 0);
        try {
            // Attribute indices 4 and 0 are read, but their values are not used.
            a.getBoolean(4, false);
            a.getBoolean(0, false);
            boolean equityOnly = a.getBoolean(2, false);
            boolean derivOnly = a.getBoolean(1, false);
            setIsEquityOnly(equityOnly);
            setIsDerivOnly(derivOnly);
            autoShowDropDown = a.getBoolean(3, true);
        } catch (Exception e) {
             e.printStackTrace();
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void onTextEntered(String text) {
        // Text changes while unfocused, such as setText from code, leave the icon and the adapter
        // unchanged.
        if (!isFocused()) {
            return;
        }
        setClearIconVisible(hasText(text));
        hasText(text);
        if (hasText(text)) {
            setAdapter(lastAdapter);
        } else {
            // With empty text, recents are shown only when the recent list is non-empty and
            // showRecent is set; otherwise the current adapter stays.
            if (!((ArrayList<?>) RecentQuoteSymbols.getInstance().recentSymbols).isEmpty() && showRecent) {
                // show recent
                recentAdapter = new ArrayAdapter<>(getContext(),
                        R.layout.autocomplete_item,
                        RecentQuoteSymbols.getInstance().filterRecentSymbols(this));
                setAdapter(recentAdapter);
                if (autoShowDropDown) {
                    this.showDropDown();
                }
            }
        }
    }

    public static boolean hasText(CharSequence text) {
        return !(text == null || text.length() == 0);
    }

    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (findFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(findFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        clearFocus();
    }

    @Override
    public final void dismissDropDown() {
        super.dismissDropDown();
        // Removing the back callback once the popup closes lets later back presses reach the
        // normal handlers.
        unregisterBackCallback();
    }

    public String getLastSymbol() {
        return lastSymbol;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterBackCallback();
    }

    /**
     * Runs as the registered focus listener, alongside onFocusChanged below. This one manages the
     * clear icon and forwards the event to the caller's listener; the other switches adapters.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(hasText(getText()));
        } else {
            setClearIconVisible(false);
        }

        if (userFocusListener != null) {
            userFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Losing focus changes no adapter. On gaining focus, recents are shown if any exist and
        // showRecent is set; otherwise the remembered adapter is restored.
        if (!isFocused()) {
            return;
        }

        if (!((ArrayList<?>) RecentQuoteSymbols.getInstance().recentSymbols).isEmpty() && showRecent) {
            // show recent
            recentAdapter = new ArrayAdapter<>(getContext(),
                    R.layout.autocomplete_item,
                    RecentQuoteSymbols.getInstance().filterRecentSymbols(this));
            setAdapter(recentAdapter);
            if (autoShowDropDown) {
                try {
                    this.showDropDown();
                } catch (Exception e) {
                    Log.e("Streaming", "AutoCompleteTextView onFocusChanged: ", e);
                }
            }
        } else {
            setAdapter(lastAdapter);
        }
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Below API 33 the back key is intercepted here. On 33 and later, the callback registered
        // in showDropDown handles back instead.
        boolean isLowerSDK = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
        if (!isLowerSDK) {
            return super.onKeyPreIme(keyCode, event);
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && isPopupShowing()) {
            hideKeyboard();

            return true;
        }

        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    @SuppressLint("Range")
    public final boolean onTouch(View v, MotionEvent event) {
        // The clear zone is checked only while a right drawable is shown, which in this class
        // means the clear icon is visible.
        if (getCompoundDrawables()[2] != null) {
            // The zone is everything to the right of the icon's left edge. For example, width 600,
            // right padding 20 and icon width 48 give x > 532.
            boolean tappedX = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth());
            if (tappedX) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                }

                // Every event in the zone is consumed, not just ACTION_UP, so the press reaches
                // neither the caller's listener nor the default touch handling. Only the release
                // clears the text.
                return true;
            }
        }

        if (userTouchListener != null) {
            return userTouchListener.onTouch(v, event);
        }

        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press on an empty field shows recents whenever showRecent is set, without checking
            // whether the recent list is empty.
            if (getText().toString().isEmpty() && showRecent) {
                // show recent
                recentAdapter = new ArrayAdapter<>(getContext(),
                        R.layout.autocomplete_item,
                        RecentQuoteSymbols.getInstance().filterRecentSymbols(this));
                setAdapter(recentAdapter);
                if (autoShowDropDown) {
                    showDropDown();
                }
            } else {
                setAdapter(lastAdapter);
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        // The comparison is by identity, so only the current recents instance is excluded.
        // Adapters that are not ArrayAdapters are set but not remembered.
        if (adapter != recentAdapter && adapter instanceof ArrayAdapter) {
            lastAdapter = (ArrayAdapter) adapter;
        }

        super.setAdapter(adapter);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable x = visible ? clearIcon : null;
        setCompoundDrawables(
                getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                x,
                getCompoundDrawables()[3]);
    }

    public void setIsDerivOnly(boolean derivOnly) {
        this.derivOnly = derivOnly;
    }

    public void setIsEquityOnly(boolean equityOnly) {
        this.equityOnly = equityOnly;
    }

    public void setLastSymbol(String lastSymbol) {
        this.lastSymbol = lastSymbol;
    }

    /**
     * After a pick was recorded as recent, the recents suggestions are rebuilt; while the field
     * shows them (focused and empty) the new list is shown.
     */
    public void showLastSymbol() {
        if (!showRecent) {
            return;
        }
        recentAdapter = new ArrayAdapter<>(getContext(), R.layout.autocomplete_item,
                RecentQuoteSymbols.getInstance().filterRecentSymbols(this));
        if (isFocused() && !hasText(getText())) {
            setAdapter(recentAdapter);
        }
    }

    public void setListener(ClearableListener listener) {}

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        // This only stores the listener. The constructor's registration through super keeps this
        // view as the actual focus listener, and onFocusChange calls the stored one after updating
        // the icon.
        this.userFocusListener = onFocusChangeListener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.userTouchListener = onTouchListener;
    }

    public void setShowRecent(boolean show) {
        showRecent = show;
    }

    @Override
    public final void showDropDown() {
        super.showDropDown();

        // Handle Android 13+ (API level 33 or TIRAMISU) predictive back receiver
        boolean isTIRAMISU = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        if (isTIRAMISU) {
            // One callback is created lazily and reused. It is unregistered before being
            // registered so that repeated showDropDown calls do not register it twice.
            if (this.backCallback == null) {
                this.backCallback = new ClearableAutoCompleteBackCallback(this);
            }
            @SuppressLint("WrongConstant") OnBackInvokedDispatcher dispatcher = this.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                dispatcher.unregisterOnBackInvokedCallback(backCallback);
                BackCallbackRegistrar.register(dispatcher, backCallback);
            }
        }
    }

    /** Handle Android 13+ (API level 33 or TIRAMISU) predictive back receiver */
    private void unregisterBackCallback() {
        boolean isTIRAMISU = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        if (isTIRAMISU) {
            if (backCallback != null) {
                @SuppressLint("WrongConstant") OnBackInvokedDispatcher dispatcher = this.findOnBackInvokedDispatcher();
                if (dispatcher != null) {
                    dispatcher.unregisterOnBackInvokedCallback(backCallback);
                }
            }
        }
    }
}
