/*
 * Autocomplete field with a clear icon whose suggestions come only from a RecentSearchAdapter
 * built by setSuggestions; external setAdapter calls are ignored. On gaining focus, the adapter's
 * shown items are rebuilt from its history when the field is empty and the history is non-empty.
 * Otherwise they are rebuilt from all items, with the filter run on any typed text, and the
 * dropdown is opened. The clear icon follows focus and text, and other touches go to a caller-set
 * listener. On API 33 and later a back callback is registered while the dropdown shows.
 */
package com.brabetix.streaming.view.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.window.OnBackInvokedDispatcher;

import androidx.core.content.ContextCompat;
import app.text.BackCallbackRegistrar;
import app.list.TextChangeWatcher;
import app.tabs.ThemedAutoCompleteView;
import app.text.ClearableAutoComplete1BackCallback;
import app.ui3.RecentSearchAdapter;
import app.ui3.SuggestionFilter;

import com.brabetix.streaming.R;

import java.util.ArrayList;

public class ClearableAutoCompleteTextView1
        extends ThemedAutoCompleteView
        implements View.OnTouchListener, TextChangeWatcher.TextListener {
    /**
     * Null until setSuggestions runs. While it is null, onFocusChanged only updates the clear
     * icon.
     */
    public RecentSearchAdapter suggestionAdapter;
    public static final int DEFAULT_MODE;

    public interface ClearableListener {}

    public boolean equityOnly;
    public boolean derivOnly;
    public String lastSymbol;
    public final Drawable clearIcon;
    public View.OnTouchListener userTouchListener;
    public ClearableAutoComplete1BackCallback backCallback;

    static {
        DEFAULT_MODE =0;
    }

    public ClearableAutoCompleteTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);

        lastSymbol = "";

        Drawable icon = getCompoundDrawables()[2];
        if (icon == null) {
            icon = ContextCompat.getDrawable(getContext(), android.R.drawable.presence_offline);
            icon.setAlpha(127);
        }
        clearIcon = icon;
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        // Only the touch listener is registered through super. Focus is handled in onFocusChanged,
        // which also updates the icon.
        setClearIconVisible(false);
        super.setOnTouchListener(this);
        addTextChangedListener(new TextChangeWatcher(this, this));

        TypedArray a = context
                .getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ClearableAutoCompleteTextView, 0, 0);
        try {
            a.getBoolean(4, false);
            a.getBoolean(0, false);
            boolean equityOnly = a.getBoolean(2, false);
            boolean derivOnly = a.getBoolean(1, false);
            setIsEquityOnly(equityOnly);
            setIsDerivOnly(derivOnly);
            // Attributes 4, 0 and 3 are read but their values are not used, and exceptions while
            // reading are dropped.
            a.getBoolean(3, true);
        } catch (Exception ignore) {
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void onTextEntered(String text) {
        if (!isFocused()) {
            return;
        }
        setClearIconVisible(!(text == null || text.length() == 0));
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

    /**
     * Ignoring external adapters keeps suggestionAdapter as the adapter in use, so getAdapter and
     * onFocusChanged refer to it. setSuggestions reaches the base class through super.
     */
    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        // ignored; the adapter is set by setSuggestions
    }

    public final void setSuggestions(ArrayList<String> stringList) {
        RecentSearchAdapter adapter = new RecentSearchAdapter(
                this.getContext(),
                R.layout.autocomplete_item,
                stringList
        );
        // History holds at most 10 entries and starts empty, and the filter is bound to this
        // adapter.
        adapter.maxHistorySize = 10;
        adapter.filter = new SuggestionFilter(adapter);
        // filteredItems is the caller's list itself, so the clear and refill in onFocusChanged
        // change that list too. allItems is a separate copy, which is why it can refill
        // filteredItems after the clear.
        adapter.filteredItems = stringList;
        adapter.historyItems = new ArrayList<>();
        adapter.allItems = new ArrayList<>();
        adapter.allItems.addAll(stringList);
        suggestionAdapter = adapter;
        super.setAdapter(suggestionAdapter);
    }

    @Override
    public RecentSearchAdapter getAdapter() {
        return suggestionAdapter;
    }

    @Override
    public final void dismissDropDown() {
        super.dismissDropDown();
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

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        String text = this.getText().toString().trim();

        if (focused) {
            if (suggestionAdapter != null) {
                ArrayList<String> stored = null;
                ArrayList<String> filtered = null;

                stored = suggestionAdapter.historyItems;
                filtered = suggestionAdapter.filteredItems;

                if (text != null) {
                    // Shown items are rebuilt from scratch on each focus gain. For example,
                    // history [AB, CD] with empty text gives [AB, CD]; with empty history or typed
                    // text, all items are added back.
                    filtered.clear();
                    if (stored.size() > 0 && text.length() <= 0) {
                        filtered.addAll(stored);
                    } else {
                        // The filter runs only for non-blank text, and all items are still added
                        // to the shown list afterwards.
                        if (text.trim().length() > 0)
                            suggestionAdapter.filter.filter(text);

                        filtered.addAll(suggestionAdapter.allItems);
                    }
                }

                // The dropdown opens on every focus gain once suggestions exist, even when the
                // shown list is empty.
                this.showDropDown();
            }
        }

        // With no focus listener registered, the clear icon is updated here: shown on focus when
        // text is present, hidden on blur.
        if (focused) {
            CharSequence current = getText();
            setClearIconVisible(!(current == null || current.length() == 0));
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Below API 33, a back press while the popup shows hides the keyboard, clears focus and is
        // consumed. On 33 and later, the callback from showDropDown handles back.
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
    public final boolean onTouch(View v, MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            // Touches right of the icon's left edge form the clear zone. For example, width 400,
            // right padding 16 and icon width 40 give x > 344. All events there are consumed, and
            // only ACTION_UP clears the text.
            boolean tappedX = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth());
            if (tappedX) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                }

                return true;
            }
        }

        if (userTouchListener != null) {
            return userTouchListener.onTouch(v, event);
        }

        return false;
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

    public void setListener(ClearableListener listener) {}

    /**
     * This only stores the listener. The constructor registered this view through super, and
     * onTouch forwards here for touches outside the clear zone.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.userTouchListener = onTouchListener;
    }

    @Override
    public final void showDropDown() {
        super.showDropDown();

        // Handle Android 13+ (API level 33 or TIRAMISU) predictive back receiver
        boolean isTIRAMISU = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        if (isTIRAMISU) {
            // The callback is created once and reused. Unregistering first keeps repeated
            // showDropDown calls from registering it twice.
            if (this.backCallback == null) {
                this.backCallback = new ClearableAutoComplete1BackCallback(this);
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
        // Called on dropdown dismissal and on detach, so back presses stop reaching the callback
        // once the popup is gone.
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
