/*
 * Drives a set of tab strips in which a frequency strip picks monthly or weekly. That choice
 * decides which of the paired date and duration strips the getters read. Monthly dates come either
 * from a tab or from a custom date text view, and the custom text wins when it is non-empty. The
 * constructor binds the views through ButterKnife, then initTabs fills the strips and attaches
 * listeners that receive this manager. reset and resetFrequency clear selections, and
 * selectedDateIndex lets restoreDateSelection put back a saved monthly-date choice.
 */
package com.brabetix.streaming.moremenu.dca.util;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.WireFrameTab;

public class DCAOrderTabManager {

    @BindView(R.id.tab_frequency)
    WireFrameTab tabFrequency;

    @BindView(R.id.tab_date_monthly)
    WireFrameTab tabDateMonthly;

    @BindView(R.id.tab_date_weekly)
    WireFrameTab tabDateWeekly;

    @BindView(R.id.tab_date_custom)
    TextView tabDateCustom;

    @BindView(R.id.tab_time)
    WireFrameTab tabTime;

    @BindView(R.id.tab_duration_monthly)
    WireFrameTab tabDurationMonthly;

    @BindView(R.id.tab_duration_weekly)
    WireFrameTab tabDurationWeekly;

    public final OrderTabManagerListener listener;

    /**
     * -1 means no saved monthly-date index. reset sets it back to -1; for any other value,
     * restoreDateSelection selects that index in the monthly date strip.
     */
    public int selectedDateIndex = -1;

    public DCAOrderTabManager(View view, OrderTabManagerListener listener) {
        this.listener = listener;
        ButterKnife.bind(this, view);
    }

    public final void setCustomDate(String date) {
        tabDateCustom.setText(date);
    }

    // Clears the custom date and the selection of every tab except the frequency tab
    public final void reset() {
        // With the index at -1, a later restoreDateSelection clears the monthly date strip instead
        // of reselecting an old tab.
        selectedDateIndex = -1;
        tabDateCustom.setText("");

        tabDateMonthly.resetSelection();
        tabDateWeekly.resetSelection();
        tabTime.resetSelection();
        tabDurationMonthly.resetSelection();
        tabDurationWeekly.resetSelection();

        tabDateCustom.setText("");
    }

    public final String getCustomDateText() {
        // After the binding's unbind this field is null, and the method then returns null instead
        // of throwing.
        if (tabDateCustom != null) {
            return tabDateCustom.getText().toString();
        }
        return null;
    }

    public final String getFrequencyDateValue() {
        // Index 0 is Monthly, the first tab added in initTabs. Any non-empty custom text is
        // returned as is and the monthly tab is ignored. Only empty custom text falls back to the
        // monthly date strip, whose value can also be CUSTOM_DATE when that tab is selected.
        if (tabFrequency.getSelected() == 0) {
            return "".equals(tabDateCustom.getText().toString()) ? tabDateMonthly.getSelectedValue() : tabDateCustom.getText().toString();
        } else {
            return tabDateWeekly.getSelectedValue();
        }
    }

    public final String getDurationValue() {
        // Uses the same index rule as the date. Monthly reads the strip whose tabs were added with
        // month counts 3, 6, 9 and 12; weekly reads the one with week counts 4, 8, 12 and 16.
        return (tabFrequency.getSelected() == 0) ? tabDurationMonthly.getSelectedValue() : tabDurationWeekly.getSelectedValue();
    }

    public final String getFrequencyValue() {
        return tabFrequency.getSelectedValue();
    }

    public final String getTimeValue() {
       return tabTime.getSelectedValue();
    }

    public final void resetFrequency() {
        // Puts the frequency strip back on Monthly before clearing the other selections. The
        // visibility of the monthly and weekly strips is not changed here.
        tabFrequency.setSelected(0);
        reset();
    }

    public final void showCustomDate() {
        // The custom text view takes the place of the monthly date tabs on screen. Whenever its
        // text is non-empty, it overrides them in getFrequencyDateValue.
        tabDateMonthly.setVisibility(View.GONE);
        tabDateCustom.setVisibility(View.VISIBLE);
    }

    public final void restoreDateSelection() {
        // For example, an index of 2 selects the third monthly tab, the one labelled 15.
        if (selectedDateIndex != -1) {
            tabDateMonthly.setSelected(selectedDateIndex);
        } else {
            tabDateMonthly.resetSelection();
        }
    }

    public final void initTabs() {
        tabFrequency.addTab("Monthly", "monthly");
        tabFrequency.addTab("Weekly", "weekly");
        tabFrequency.layoutTabs();
        // Starts on Monthly, matching the visibility set below: the monthly date and duration
        // strips are visible and the weekly ones are GONE.
        tabFrequency.setSelected(0);
        tabFrequency.setWireFrameTabListener(new OrderFrequencyTabListener(this));

        tabDateMonthly.addTab("1", "1");
        tabDateMonthly.addTab("5", "5");
        tabDateMonthly.addTab("15", "15");
        tabDateMonthly.addTab("25", "25");
        // The fifth monthly tab carries the value CUSTOM_DATE instead of a day number, so readers
        // of this strip must tell it apart from days 1, 5, 15 and 25.
        tabDateMonthly.addTab("•••", "CUSTOM_DATE");
        tabDateCustom.setOnClickListener(new CustomDateClickListener(this));
        tabDateMonthly.setWireFrameTabListener(new OrderDateTabListener(this));
        tabDateMonthly.layoutTabs();
        tabDateMonthly.setVisibility(View.VISIBLE);


        tabDateWeekly.addTab("Mon", "mon");
        tabDateWeekly.addTab("Tue", "tue");
        tabDateWeekly.addTab("Wed", "wed");
        tabDateWeekly.addTab("Thu", "thu");
        tabDateWeekly.addTab("Fri", "fri");
        tabDateWeekly.layoutTabs();
        tabDateWeekly.setVisibility(View.GONE);

        // The time strip gets no default selection and no listener here.
        tabTime.addTab("Morning","morning");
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


    /**
     * Declares no methods; the constructor only stores the instance in listener.
     */
    public static interface OrderTabManagerListener {

    }
}
