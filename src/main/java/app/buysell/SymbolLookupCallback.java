package app.buysell;

import android.content.DialogInterface;
import android.content.Intent;

import app.config.ConfigEntry;
import app.session2.Session;
import app.task.UrlBuilder;
import com.brabetix.streaming.buysell.BuySellDerivFragment;
import com.brabetix.streaming.customize.TemplateCustomActivity;

/**
 * "Go to DRx" of the DRx warning that the derivatives form shows for a DRx symbol (kind 0): like
 * the equity form's, it opens the fractional DR page for the symbol, long (side 0) as buy and
 * short as sell, and the result comes back to the activity with request code 3.
 */
public final class SymbolLookupCallback implements DialogInterface.OnClickListener {
    public final int kind;
    public final BuySellDerivFragment fragment;
    public final String symbol;

    public SymbolLookupCallback(int kind, BuySellDerivFragment fragment, String symbol) {
        this.kind = kind;
        this.fragment = fragment;
        this.symbol = symbol;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String side = fragment.currentSide == 1 ? "sell" : "buy";
        String url = androidx.concurrent.futures.AppendText.append(UrlBuilder.concat("https://", Session.getInstance().streamHandler.getHost(),
                fragment.appSession.dataCache.getFractionalDrUrl(), "&page=place-order&symbol=", symbol), "&side=", side);
        Intent intent = new Intent(fragment.getActivity(), TemplateCustomActivity.class);
        intent.putExtra("webviewData", new ConfigEntry(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        fragment.getActivity().startActivityForResult(intent, 3);
    }
}
