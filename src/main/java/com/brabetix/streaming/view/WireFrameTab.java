/*
 * A segmented tab control. `addTab` inflates tabs from `tabChildLayout`, and `layoutTabs` attaches
 * them once with equal weights and edge-specific backgrounds. Tapping a tab background hides the
 * soft keyboard and calls `setSelected`, which disables the chosen background, enables the rest
 * and notifies the listener. Every draw tints each background with a theme colour and applies the
 * alpha read from XML. `setTabChildLayout` has to come before `addTab`, and every `addTab` before
 * `layoutTabs`.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabetix.streaming.R;

import app.theme.ThemeManager;

import java.util.ArrayList;
import java.util.Iterator;

public class WireFrameTab extends LinearLayout implements View.OnClickListener {

    public final Context context;
    public TabList tabList;
    public int tabChildLayout;
    public OnTabSelectedListener tabListener;
    /**
     * Alpha from 0 to 1, converted from the XML integer range 0–255, for example 128 gives about
     * 0.502.
     */
    public float tabDimAlpha = 0.5f;
    /**
     * Theme colour key used to tint every tab background; a null value becomes "bgDefault" at the
     * first draw.
     */
    public String selectedValueKey;
    /**
     * Once true, `addTab` ignores new tabs and `layoutTabs` does nothing.
     */
    public boolean tabsLaidOut = false;
    /**
     * -1 means no selection.
     */
    public int selectedIndex = -1;

    public WireFrameTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        tabChildLayout = R.layout.wireframe_tab_text;
        this.tabList = new TabList();

        // Load attributes from XML:
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StreamingView, 0, 0);
        try {
            // Attributes are read by their index within `R.styleable.StreamingView`, with 255
            // (fully opaque) as the alpha default.
            selectedValueKey = a.getString(1);
            int alpha = a.getInt(0, 255);
            tabDimAlpha = (float) alpha * 1 / 255;

        } catch (Exception e) {
            // keep the defaults
        } finally {
            // A `TypedArray` must be recycled after use, whether or not reading failed.
            a.recycle();
        }

    }

    public final class TabList {

        public final ArrayList<TabItem> items;

        public TabList() {
            this.items = new ArrayList<>();
        }
    }

    public final class TabItem {

        public RelativeLayout view;
        public int index;
        public String value;
        public TextView label;
        public View background;
    }

    public final void addTab(String label, String value) {
        // Empty labels or values are skipped without notice, as is any tab added after layout; a
        // null label or value throws.
        if (label.length() > 0 && !tabsLaidOut) {
            if (value.length() > 0) {
                final TabItem tab = new TabItem();
                // The inflated root must be a `RelativeLayout` containing views with the IDs
                // `text` and `bg`. It is not attached here; `layoutTabs` adds it.
                tab.view = (RelativeLayout) LayoutInflater.from(context).inflate(tabChildLayout, this, false);
                tab.label = (TextView) tab.view.findViewById(R.id.text);
                tab.background = tab.view.findViewById(R.id.bg);
                tab.label.setText(label);
                tab.value = value;
                tabList.items.add(tab);
            }
        }
    }

    public final void layoutTabs() {
        if (!tabsLaidOut) {
            // With fewer than two tabs nothing is attached and `tabsLaidOut` stays false, so more
            // tabs can still be added.
            if (tabList.items.size() > 1) {
                tabsLaidOut = true;
                int count = tabList.items.size(), index = 0;
                // All tabs share one weighted layout params object
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1f;
                Iterator tabIterator = tabList.items.iterator();
                while (tabIterator.hasNext()) {
                    TabItem tab = (TabItem) tabIterator.next();
                    tab.index = index;

                    // For example, with 3 tabs: index 0 gets the left shape, 1 the centre shape
                    // and 2 the right shape; 2 tabs get only the edge shapes.
                    if (index == 0) {
                        tab.background.setBackgroundResource(R.drawable.wireframe_tab_left);
                    } else if (index == count - 1) {
                        tab.background.setBackgroundResource(R.drawable.wireframe_tab_right);
                    } else {
                        tab.background.setBackgroundResource(R.drawable.wireframe_tab_center);
                    }

                    tab.background.setOnClickListener(this);
                    // The tag is how `onClick` finds the tab's index.
                    tab.background.setTag(tab);
                    addView(tab.view, params);
                    index++;
                }

                requestLayout();
                this.invalidate();
                setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Re-enables every background and clears the index without notifying the listener.
     */
    public final void resetSelection() {
        Iterator tabIterator = tabList.items.iterator();

        while (tabIterator.hasNext()) {
            TabItem tab = (TabItem) tabIterator.next();
            if (tab.background != null) {
                tab.background.setEnabled(true);
            }
        }
        selectedIndex = -1;
    }

    public int getSelected() {
        return selectedIndex;
    }

    public String getSelectedValue() {
        // Returns an empty string when nothing is selected.
        return (selectedIndex == -1) ? "" : ((TabItem) tabList.items.get(selectedIndex)).value;
    }

    @Override
    public final void onClick(View view) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // The tag is the `TabItem` stored in `layoutTabs`.
        setSelected(((TabItem) view.getTag()).index);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedValueKey==null) selectedValueKey = "bgDefault";
        Iterator tabIterator = tabList.items.iterator();
        while (tabIterator.hasNext()) {
            TabItem tab = (TabItem) tabIterator.next();
            Drawable background = tab.background.getBackground();
            ThemeManager themeManager = ThemeManager.getInstance();


            // `SRC_ATOP` tints the drawable's opaque pixels with the theme colour; it is reapplied
            // on every draw.
            background.setColorFilter(themeManager.parseColorValue(selectedValueKey), PorterDuff.Mode.SRC_ATOP);

            tab.background.setAlpha(tabDimAlpha);
        }
    }

    public void setSelected(int selected) {
        // Out-of-range indices, including -1, are ignored, so this cannot clear the selection.
        if (selected >= 0 && selected < this.tabList.items.size()) {
            selectedIndex = selected;
            Iterator tabIterator = this.tabList.items.iterator();

            while (tabIterator.hasNext()) {
                TabItem tab = (TabItem) tabIterator.next();
                if (tab.background != null) {
                    tab.background.setEnabled(true);
                }
            }

            View selectedBackground = this.tabList.items.get(selectedIndex).background;
            if (selectedBackground != null) {
                // A disabled view delivers no clicks, so tapping the selected tab again does
                // nothing.
                selectedBackground.setEnabled(false);
            }

            if (this.tabListener != null) {
                // The listener fires on every valid call, even when the index was already
                // selected.
                this.tabListener.onTabSelected(selectedIndex);
            }
        }
    }

    public void setTabChildLayout(int tabChildLayout) {
        this.tabChildLayout = tabChildLayout;
    }

    public void setWireFrameTabListener(OnTabSelectedListener l) {
        this.tabListener = l;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
