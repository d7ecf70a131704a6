/*
 * Runs one UI follow-up, chosen by kind, after work finishes elsewhere; target and payload are
 * cast to the types that kind expects. Kind 0 cancels a set of bus tags for SumFragment, and kind
 * 1 shows a query error. Kind 2 reports a connection failure for PortfolioPortsFragment. Any other
 * kind parses a delimited derivative response string for ClickOrderDialog and shows a Cancel Order
 * dialog for each PlaceOrder record.
 */
package app.alert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.clickorder.ClickOrderDialog;
import app.clickorder.ContentCallback;
import app.dialog2.DialogHelper;
import app.event.ErrorMessage;
import app.event.PlaceholderEventP;
import app.listeners2.NoOpDialogListener;
import app.message.RealtimeDispatcher;
import app.orderview.SelectablePositionsPanel;
import app.portfolio3.DealSummaryCallback;
import app.portfolio3.PortfolioPortsFragment;

import adapters.ChangeOrderAdapter;

import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.streaming.R;

import java.io.IOException;
import java.util.HashSet;
import java.util.regex.Pattern;

public final class UiActionRunnable2 implements Runnable {
    /**
     * Every value other than 0, 1 and 2 takes the response parsing branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public UiActionRunnable2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SumFragment sumFragment = (SumFragment) this.target;
                HashSet hashSet = (HashSet) this.payload;
                ((RealtimeDispatcher) sumFragment.getBus().helper).cancelTags(hashSet);
                return;

            case 1:
                DealSummaryCallback dealSummaryCallback = (DealSummaryCallback) this.target;
                QueryResponse queryResponse = (QueryResponse) this.payload;
                DialogHelper.showError(dealSummaryCallback.fragment.getActivity(), queryResponse.errorMessage);
                return;

            case 2:
                IOException exception = (IOException) this.payload;
                PortfolioPortsFragment portfolioPortsFragment = (PortfolioPortsFragment) this.target;
                // Nothing happens before the fragment has loaded data.
                if (portfolioPortsFragment.dataLoaded) {
                    // An exception whose message is exactly Canceled publishes no error, but the
                    // empty view is still hidden.
                    if (!"Canceled".equals(exception.getMessage())) {
                        ((RealtimeDispatcher) portfolioPortsFragment.requestClient.helper).publishEvent(new ErrorMessage(portfolioPortsFragment.getString(R.string.msg_connection_error_try_again)));
                    }
                    portfolioPortsFragment.eqEmptyView.setVisibility(View.GONE);
                    return;
                }
                return;

            default:
                ContentCallback contentCallback = (ContentCallback) this.target;
                String str = (String) this.payload;
                ClickOrderDialog clickOrderDialog = contentCallback.activity;
                // An empty string is treated as a failed connection.
                if (str.isEmpty()) {
                    clickOrderDialog.activity.showErrorAlert("Error!", "Cannot connect to server");
                    return;
                } else {
                    // Records are separated by '~', fields within a record by '^'
                    String[] split = str.split(Pattern.quote("~"));
                    // Only DerivativeResponse strings are processed. split[2] is the record count,
                    // records start at split[3], and the count must not exceed the records
                    // present. Example: DerivativeResponse~x~1~0^PlaceOrder^T^a^b^Done has one
                    // record, and its message is Done.
                    if ("DerivativeResponse".equals(split[0])) {
                        int parseInt = Integer.parseInt(split[2]);
                        for (int i = 0; i < parseInt; i++) {
                            String str2 = split[i + 3];
                            // Records that begin with a space are skipped.
                            if (str2.charAt(0) != ' ') {
                                // Pattern.quote keeps ^ literal, since split would otherwise read
                                // it as a regex anchor.
                                String[] split2 = str2.split(Pattern.quote("^"));
                                if ("PlaceOrder".equals(split2[1])) {
                                    // Before the dialog appears, selection is turned off and the
                                    // adapter's items and both position sets are emptied, leaving
                                    // the submit button asking for a new selection.
                                    clickOrderDialog.selectAllOrders(false, false);
                                    SelectablePositionsPanel selectablePositionsPanel = (SelectablePositionsPanel) clickOrderDialog.dvList.getTag();
                                    ChangeOrderAdapter changeOrderAdapter = selectablePositionsPanel.adapter;
                                    changeOrderAdapter.items.clear();
                                    changeOrderAdapter.checkedPositions.clear();
                                    changeOrderAdapter.selectedPositions.clear();
                                    clickOrderDialog.submitButton.setText("Please Select Order(s)");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(clickOrderDialog.activity);
                                    builder.setTitle("Cancel Order");
                                    // When field 2 equals T, the message comes from field 5; any
                                    // other value takes it from field 3.
                                    if ("T".equals(split2[2])) {
                                        builder.setMessage(split2[5]);
                                    } else {
                                        builder.setMessage(split2[3]);
                                    }
                                    builder.setPositiveButton("OK", new NoOpDialogListener(1));
                                    Dialog show = builder.show();
                                    ((TextView) show.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                                    show.show();
                                    // The host book closes this dialog and resets its form after each handled result.
                                    clickOrderDialog.pinInput.dismissDialog();
                                    ((RealtimeDispatcher) clickOrderDialog.client.helper).publishEvent(new PlaceholderEventP());
                                }
                            }
                        }
                        return;
                    }
                    return;
                }
        }
    }
}
