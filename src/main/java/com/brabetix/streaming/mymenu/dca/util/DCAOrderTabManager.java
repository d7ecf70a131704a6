package com.brabetix.streaming.mymenu.dca.util;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.WireFrameTab;

/**
 * The DCA order form's tabs: frequency (0 monthly, 1 weekly), the day of the month or of the week,
 * the session and the duration. Date and duration are read from the tab that matches the frequency.
 */
public class DCAOrderTabManager {

    public interface Listener {
        /** dcaType is the frequency tab's index: 0 monthly, 1 weekly. */
        void setDateLabel(int dcaType);

        /** The custom monthly date was asked for. */
        void openMonthlySelector();
    }

    @BindView(R.id.tab_frequency)
    public WireFrameTab tabFrequency;
    @BindView(R.id.tab_date_monthly)
    public WireFrameTab tabDateMonthly;
    @BindView(R.id.tab_date_weekly)
    public WireFrameTab tabDateWeekly;
    @BindView(R.id.tab_date_custom)
    public TextView tabDateCustom;
    @BindView(R.id.tab_time)
    public WireFrameTab tabTime;
    @BindView(R.id.tab_duration_monthly)
    public WireFrameTab tabDurationMonthly;
    @BindView(R.id.tab_duration_weekly)
    public WireFrameTab tabDurationWeekly;

    public final Listener listener;
    /** Index of the last monthly day picked from the tabs; -1 when none. */
    public int monthlyIndex = -1;

    public DCAOrderTabManager(View rootView, Listener listener) {
        this.listener = listener;
        ButterKnife.bind(this, rootView);
    }

    /** Fills the tabs; monthly is selected before the listeners are set, so it reaches none. */
    public final void init() {
        tabFrequency.addTab("Monthly", "monthly");
        tabFrequency.addTab("Weekly", "weekly");
        tabFrequency.layoutTabs();
        tabFrequency.setSelected(0);
        tabFrequency.setWireFrameTabListener(position -> {
            int monthly = position == 0 ? View.VISIBLE : View.GONE;
            int weekly = position == 0 ? View.GONE : View.VISIBLE;
            tabDateMonthly.setVisibility(monthly);
            tabDurationMonthly.setVisibility(monthly);
            tabDateWeekly.setVisibility(weekly);
            tabDurationWeekly.setVisibility(weekly);
            tabDateCustom.setVisibility(View.GONE);
            reset();
            listener.setDateLabel(position);
        });

        tabDateMonthly.addTab("1", "1");
        tabDateMonthly.addTab("5", "5");
        tabDateMonthly.addTab("15", "15");
        tabDateMonthly.addTab("25", "25");
        // The last tab asks for any other day instead of giving one.
        tabDateMonthly.addTab("\u2022\u2022\u2022", "CUSTOM_DATE");
        tabDateMonthly.layoutTabs();
        tabDateMonthly.setWireFrameTabListener(position -> {
            if ("CUSTOM_DATE".equals(tabDateMonthly.getSelectedValue())) {
                listener.openMonthlySelector();
                return;
            }
            monthlyIndex = position;
            tabDateCustom.setText("");
        });
        tabDateCustom.setOnClickListener(v -> listener.openMonthlySelector());
        tabDateMonthly.setVisibility(View.VISIBLE);

        tabDateWeekly.addTab("Mon", "mon");
        tabDateWeekly.addTab("Tue", "tue");
        tabDateWeekly.addTab("Wed", "wed");
        tabDateWeekly.addTab("Thu", "thu");
        tabDateWeekly.addTab("Fri", "fri");
        tabDateWeekly.layoutTabs();
        tabDateWeekly.setVisibility(View.GONE);

        tabTime.addTab("Morning", "morning");
        tabTime.addTab("Afternoon", "afternoon");
        tabTime.layoutTabs();

        tabDurationMonthly.addTab("3M", "3");
        tabDurationMonthly.addTab("6M", "6");
        tabDurationMonthly.addTab("9M", "9");
        tabDurationMonthly.addTab("12M", "12");
        tabDurationMonthly.layoutTabs();
        tabDurationMonthly.setVisibility(View.VISIBLE);

        tabDurationWeekly.addTab("4W", "4");
        tabDurationWeekly.addTab("8W", "8");
        tabDurationWeekly.addTab("12W", "12");
        tabDurationWeekly.addTab("16W", "16");
        tabDurationWeekly.layoutTabs();
        tabDurationWeekly.setVisibility(View.GONE);
    }

    /** Clears the custom date and every selection except the frequency. */
    public final void reset() {
        monthlyIndex = -1;
        tabDateCustom.setText("");
        tabDateMonthly.resetSelection();
        tabDateWeekly.resetSelection();
        tabTime.resetSelection();
        tabDurationMonthly.resetSelection();
        tabDurationWeekly.resetSelection();
    }

    /**
     * Monthly: the custom date when one is set, else the picked day ("15"); weekly: the picked day
     * ("wed"). Empty when nothing is picked.
     */
    public final String getDate() {
        if (tabFrequency.getSelected() == 0) {
            String custom = tabDateCustom.getText().toString();
            String day = value(tabDateMonthly);
            return !"".equals(custom) ? custom : "CUSTOM_DATE".equals(day) ? "" : day;
        }
        return value(tabDateWeekly);
    }

    /** The count of months or weeks ("3", "4"); empty when nothing is picked. */
    public final String getDuration() {
        return tabFrequency.getSelected() == 0 ? value(tabDurationMonthly) : value(tabDurationWeekly);
    }

    private static String value(WireFrameTab tab) {
        String value = tab.getSelectedValue();
        return value == null ? "" : value;
    }
}
