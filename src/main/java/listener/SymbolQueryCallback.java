package listener;

import android.content.DialogInterface;
import android.content.Intent;

import app.config.ConfigEntry;
import app.session2.Session;
import app.task.UrlBuilder;
import com.brabetix.streaming.buysell.BuySellEquityFragment;
import com.brabetix.streaming.customize.TemplateCustomActivity;

/**
 * "Go to DRx" of the DRx warning that the equity form shows for a DRx symbol (kind 1): the
 * fractional DR page opens for the symbol, side 1 as sell and any other side as buy, and its result
 * comes back to the activity with request code 3.
 */
public final class SymbolQueryCallback implements DialogInterface.OnClickListener {
    public final int kind;
    public final BuySellEquityFragment fragment;
    public final String symbol;

    public SymbolQueryCallback(int kind, BuySellEquityFragment fragment, String symbol) {
        this.kind = kind;
        this.fragment = fragment;
        this.symbol = symbol;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String side = fragment.side == 1 ? "sell" : "buy";
        String url = androidx.concurrent.futures.AppendText.append(UrlBuilder.concat("https://", Session.getInstance().streamHandler.getHost(),
                fragment.dataManager.dataCache.getFractionalDrUrl(), "&page=place-order&symbol=", symbol), "&side=", side);
        Intent intent = new Intent(fragment.getActivity(), TemplateCustomActivity.class);
        intent.putExtra("webviewData", new ConfigEntry(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        fragment.getActivity().startActivityForResult(intent, 3);
    }
}
