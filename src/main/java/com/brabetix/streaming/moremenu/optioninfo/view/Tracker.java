package com.brabetix.streaming.moremenu.optioninfo.view;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.List;

import app.common.OptionSummaryField;
import app.message.ResultHandler;

/**
 * State the option summary screen loads with: its activity, the screen itself, the app's
 * realtime handler and the columns shown when the user saved none.
 */
public final class Tracker {

    /** How a request made for the screen reports failures back to it. */
    public interface Listener {
        void showError(String errorMessage);

        void showConnectionError();

        void onConnectionFailed();
    }

    public final FragmentActivity context;
    public final OptionSummaryFragment listener;
    public final ResultHandler appContext;
    /** Bid, offer, last, change, percent change and total volume, in that order. */
    public final List<OptionSummaryField> defaultFields = Arrays.asList(OptionSummaryField.BID,
            OptionSummaryField.OFFER, OptionSummaryField.LAST, OptionSummaryField.CHG,
            OptionSummaryField.PERCENT_CHG, OptionSummaryField.TOTAL_VOL);

    public Tracker(FragmentActivity context, OptionSummaryFragment listener, ResultHandler appContext) {
        this.context = context;
        this.listener = listener;
        this.appContext = appContext;
    }
}
