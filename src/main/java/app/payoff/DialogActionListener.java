/*
 * Handles a dialog button press in one of two ways, chosen by action. Action 0 applies a simulated
 * strategy to the payoff chart and records an analytics event. Any other action opens a
 * place-order web page for a symbol. The types of host and payload must match the chosen branch.
 */
package app.payoff;

import android.content.DialogInterface;
import android.content.Intent;

import com.brabetix.streaming.customize.TemplateCustomActivity;

import analytics.StatBuilderFactory;
import app.analytics2.ApiEvent;
import com.brabetix.streaming.buysell.BuySellDerivFragment;
import app.config.ConfigEntry;
import app.model.SimulationItem;
import app.session2.Session;
import app.tabs.BaseFragment;
import app.task.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final BaseFragment host;
    public final Object payload;
    public final int action;

    public DialogActionListener(BaseFragment host, Object payload, int action) {
        this.action = action;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Action 0 requires host to be a PayoffChartFragment and payload a SimulationItem; a
        // mismatch throws ClassCastException.
        switch (action) {
            case 0: {
                PayoffChartFragment payoffX = (PayoffChartFragment) host;
                SimulationItem config = (SimulationItem) payload;
                payoffX.showStrategy(config);

                payoffX.applyStrategy(config);

                // The event carries the strategy id and its underlying as attributes.
                HashMap map = new HashMap();
                map.put("strategy", config.id);
                map.put("underlying", config.underlying);

                ApiEvent event = StatBuilderFactory.buildSenseApi("OPTIONS_INFO_LOAD_SIMULATED",
                        "OPTIONS_INFORMATION-PAY_OFF_CHART", map, new ArrayList());
                payoffX.manager.recordEvent(event);
                return;
            }
            // Any action other than 0 treats host as a BuySellDerivFragment and payload as the
            // symbol String.
            default: {
                BuySellDerivFragment fragment = (BuySellDerivFragment) host;
                String symbol = (String) payload;

                String action = "buy";
                // Only currentSide 1 gives "sell"; 0 and every other value keep "buy".
                if (fragment.currentSide != 0 && fragment.currentSide == 1) {
                    action = "sell";
                }

                String currentUsername = fragment.appSession.connection.username;
                // The stream host, username, page and symbol are passed in this order, and the
                // side is appended afterwards, so the URL ends with "&side=buy" or "&side=sell".
                String path = UrlBuilder.concat("https://", Session.getInstance().streamHandler.getHost(),
                        currentUsername, "&page=place-order&symbol=", symbol);
                String finalUrl = androidx.concurrent.futures.AppendText.append(path, "&side=", action);
                Intent intent = new Intent(fragment.getActivity(), TemplateCustomActivity.class);
                intent.putExtra("webviewData", new ConfigEntry(finalUrl));
                // These flags bring an existing task instance to the front and keep a single
                // instance on top instead of stacking copies.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                // Request code 3 lets the activity recognise this result in onActivityResult.
                fragment.requireActivity().startActivityForResult(intent, 3);
                return;
            }
        }
    }
}
